package unnamed;

import android.content.Context;

/** A string resource to show later. */
public final class TextResource {
    public final int resId;

    public TextResource(int resId) {
        this.resId = resId;
    }

    public final String resolve(Context context) {
        return context.getString(this.resId);
    }
}
