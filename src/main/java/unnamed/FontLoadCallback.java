/*
 * Receives the outcome of a font load and passes a typeface to the FontLoadState held as the
 * holder's target, calling refresh(false) only when applyTypeface returns true. On failure it
 * applies the typeface given at construction instead. Setting cancelled makes both callbacks
 * return without doing anything.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoadCallback extends ErrorFactory {
    public boolean cancelled;
    public final Typeface typeface;
    public final FontHolder holder;

    public FontLoadCallback(final FontHolder fontOwner, final Typeface typeface) {
        this.typeface = typeface;
        this.holder = fontOwner;
    }

    @Override
    public void onFontRetrievalFailed(final int reason) {
        if (this.cancelled) {
            return;
        }
        final FontLoadState fontLoadState = (FontLoadState)this.holder.target;
        if (!fontLoadState.applyTypeface(this.typeface)) {
            return;
        }
        fontLoadState.refresh(false);
    }

    @Override
    public void onFontRetrieved(final Typeface typeface, final boolean synchronous) {
        if (this.cancelled) {
            return;
        }
        final FontLoadState fontLoadState = (FontLoadState)this.holder.target;
        if (!fontLoadState.applyTypeface(typeface)) {
            return;
        }
        fontLoadState.refresh(false);
    }
}
