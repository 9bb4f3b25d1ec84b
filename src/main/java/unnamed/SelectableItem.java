package unnamed;

/**
 * A checkable item whose selection a SelectionChangeListener hears about.
 */
public interface SelectableItem {
}
