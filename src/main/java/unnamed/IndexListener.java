/*
 * Callback pair reporting an index that was reset or selected.
 */
package unnamed;

public interface IndexListener {
    void onReset(int i);

    void onSelected(int i);
}
