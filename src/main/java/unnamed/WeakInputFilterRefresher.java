package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import androidx.emoji2.text.EmojiCompat;

/**
 * Re-runs the shared EmojiCompat over a view's text once both the view and one particular filter
 * are known. It holds both weakly, so a pending refresh keeps neither alive; if either has been
 * collected, onInitialized does nothing.
 */
public final class WeakInputFilterRefresher extends EmojiCompat.InitCallback {
    /**
     * Cleared once the view is garbage collected; onInitialized then does nothing.
     */
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    /**
     * Acts only while the filter is still installed on the view and the view is attached to a
     * window; otherwise it returns without touching the text.
     */
    @Override
    public final void onInitialized() {
        TextView view = (TextView) this.viewRef.get();
        InputFilter filter = (InputFilter) this.filterRef.get();
        if (filter != null && view != null) {
            InputFilter[] filters = view.getFilters();
            if (filters != null) {
                for (int index = 0; index < filters.length; index++) {
                    // Matched by identity, so an equal but different filter instance does not
                    // count.
                    if (filters[index] == filter) {
                        if (view.isAttachedToWindow()) {
                            CharSequence text = view.getText();
                            EmojiCompat sanitizer = EmojiCompat.get();
                            int length;
                            // A null text is passed to the sanitizer as is, with range 0 to 0.
                            if (text == null) {
                                length = 0;
                            } else {
                                length = text.length();
                            }

                            CharSequence sanitized = sanitizer.process(text, 0, length);
                            // Getting the same instance back means nothing changed, so setText is
                            // skipped and the caret and text watchers are left alone.
                            if (text == sanitized) {
                                return;
                            }

                            // Selection offsets are read from the sanitized text before setText;
                            // either offset is -1 when that text carries no selection.
                            int start = Selection.getSelectionStart(sanitized);
                            int end = Selection.getSelectionEnd(sanitized);
                            view.setText(sanitized);
                            // Restore the caret or selection on the replaced text
                            if (sanitized instanceof Spannable) {
                                Spannable spannable = (Spannable) sanitized;
                                if (start >= 0 && end >= 0) {
                                    Selection.setSelection(spannable, start, end);
                                    return;
                                }

                                if (start >= 0) {
                                    Selection.setSelection(spannable, start);
                                    return;
                                }

                                if (end >= 0) {
                                    Selection.setSelection(spannable, end);
                                    return;
                                }

                                return;
                            }
                        }

                        return;
                    }
                }

                return;
            }
        }
    }

    /**
     * The filter is stored as a plain InputFilter reference and later matched against
     * view.getFilters() by identity.
     */
    public WeakInputFilterRefresher(TextView view, InputFilter filter) {
        super();
        this.viewRef = new WeakReference<>(view);
        this.filterRef = new WeakReference<>(filter);
    }
}
