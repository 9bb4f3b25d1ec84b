package unnamed;

/** A state value that ResumeState keeps across a suspension. Nothing in the first commit calls a member of it. */
public interface StateSource {
}
