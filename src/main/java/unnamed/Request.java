package unnamed;

/**
 * The request a dispatched message answers.
 */
public interface Request {
}
