package unnamed;

/**
 * A TaskController's state at one moment.
 */
public interface TaskSnapshot {
}
