package unnamed;

import android.widget.AbsListView;

/**
 * Static pass-throughs to AbsListView's selected-child-view methods. The class keeps no state of
 * its own.
 */
public abstract class AbsListViewHelper {
    /**
     * Sets whether the selected child is drawn as selected while the list has no focus.
     */
    public static void setSelectedChildViewEnabled(
            AbsListView absListView, boolean enabled) {
        absListView.setSelectedChildViewEnabled(enabled);
    }

    /**
     * Returns whether the selected child is drawn as selected while the list has no focus.
     */
    public static boolean isSelectedChildViewEnabled(
            AbsListView absListView) {
        return absListView.isSelectedChildViewEnabled();
    }
}
