package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.SearchView;

/**
 * SearchView's updateFocusedState, which appcompat keeps package-private: the search plate and the
 * submit area show the focused state while the query field has focus.
 */
public final class SearchFocusState {
    private static final int[] FOCUSED = {android.R.attr.state_focused};
    private static final int[] NOT_FOCUSED = {};

    private SearchFocusState() {
    }

    public static void update(SearchView view) {
        int[] state = view.findViewById(androidx.appcompat.R.id.search_src_text).hasFocus() ? FOCUSED : NOT_FOCUSED;
        for (int id : new int[] {androidx.appcompat.R.id.search_plate, androidx.appcompat.R.id.submit_area}) {
            Drawable background = view.findViewById(id).getBackground();
            if (background != null) {
                background.setState(state);
            }
        }
        view.invalidate();
    }
}
