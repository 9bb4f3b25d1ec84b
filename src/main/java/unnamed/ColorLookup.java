package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** A colour resource in the context's theme. */
public final class ColorLookup {
    private ColorLookup() {
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
