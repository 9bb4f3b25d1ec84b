package unnamed;

/**
 * Called with the item and whether it is now selected.
 */
public interface SelectionChangeListener {
    void onSelectionChanged(SelectableItem item, boolean isSelected);
}
