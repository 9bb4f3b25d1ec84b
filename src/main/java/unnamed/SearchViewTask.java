package unnamed;

import androidx.appcompat.widget.SearchView;

/**
 * what 0 calls r() on the view. Any other value clears the suggestion adapter.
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
                searchView.r();
                return;
            default:
                ContentAdapter adapter = searchView.b0;
                // Only a SuggestionContentAdapter is cleared, by setting its data to null; other
                // adapters are left alone.
                if (adapter instanceof SuggestionContentAdapter) {
                    adapter.changeData(null);
                    return;
                }
                return;
        }
    }
}
