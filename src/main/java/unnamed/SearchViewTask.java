/*
 * Runnable that performs one of two fixed SearchView actions, chosen by the code given at
 * construction.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;

/**
 * what 0 updates the view's focused state. Any other value clears the suggestion adapter.
 */
public final class SearchViewTask implements Runnable {
    public final int what;
    public final SearchView view;

    public SearchViewTask(SearchView view, int what) {
        this.what = what;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.what;
        SearchView searchView = this.view;
        switch (action) {
            case 0:
                SearchFocusState.update(searchView);
                return;
            default:
                // Only SuggestionContentAdapter adapters are cleared; a null or other adapter
                // fails instanceof and is left untouched. changeCursor(null) also closes the old
                // cursor.
                CursorAdapter adapter = searchView.getSuggestionsAdapter();
                if (adapter instanceof SuggestionContentAdapter) {
                    adapter.changeCursor(null);
                    return;
                }
                return;
        }
    }
}
