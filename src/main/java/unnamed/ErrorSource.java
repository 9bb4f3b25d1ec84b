package unnamed;

/**
 * A continuation that a ReusableResult resumes (see AppHelpers.toErrorResult).
 */
public interface ErrorSource {
}
