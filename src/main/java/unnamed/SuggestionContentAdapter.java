package unnamed;

import android.content.Context;
import android.database.Cursor;

import androidx.cursoradapter.widget.CursorAdapter;

/** A search view's suggestions adapter, whose cursor SearchViewTask releases (appcompat's own is package-private). */
public abstract class SuggestionContentAdapter extends CursorAdapter {

    public SuggestionContentAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }
}
