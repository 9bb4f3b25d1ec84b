package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

public abstract class TextViewLayouts {
    /**
     * Uses the view's own line spacing and font padding so that measurements match how the view
     * lays out the same text.
     */
    public static StaticLayout create(CharSequence text, Layout.Alignment alignment, int width, TextView view, TextPaint paint) {
        return new StaticLayout(
                text,
                paint,
                width,
                alignment,
                view.getLineSpacingMultiplier(),
                view.getLineSpacingExtra(),
                view.getIncludeFontPadding());
    }

    public static int maxLines(TextView view) {
        return view.getMaxLines();
    }
}
