package unnamed;

/**
 * The engine's view-state factory as MainActivity builds it (no arguments); the engine keeps it as
 * viewStateFactory.
 */
public final class ViewStateFactory {
    public ViewStateFactory() {
    }
}
