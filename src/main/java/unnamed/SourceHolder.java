package unnamed;

/** A step value that ResumeState and SuspendState keep across a suspension. Nothing calls a member of it. */
public interface SourceHolder {
}
