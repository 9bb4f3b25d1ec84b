package unnamed;

/** A step value that ResumeState and SuspendState keep across a suspension. Nothing in the first commit calls a member of it. */
public interface SourceHolder {
}
