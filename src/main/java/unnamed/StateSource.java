package unnamed;

/** A state value that ResumeState keeps across a suspension. Nothing calls a member of it. */
public interface StateSource {
}
