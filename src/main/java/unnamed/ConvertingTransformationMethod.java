/*
 * Text transformation that chains an optional inner transformation with emoji replacement. The
 * inner one runs first, and its output is then handed to EmojiCompat over its full range. Focus
 * changes are only passed through to the inner transformation, and both paths accept a null inner
 * transformation.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * Wraps another transformation and passes its result through EmojiCompat once it has loaded
 * (load state 1).
 */
public final class ConvertingTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public ConvertingTransformationMethod(TransformationMethod transformationMethod) {
        this.delegate = transformationMethod;
    }

    @Override // android.text.method.TransformationMethod
    public final void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, z, i, rect);
        }
    }

    @Override // android.text.method.TransformationMethod
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // In the layout editor the text is returned untouched, so neither the inner transformation
        // nor EmojiCompat runs.
        if (view.isInEditMode()) {
            return charSequence;
        }
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }
        // If the result is null or EmojiCompat is not ready, the text is returned exactly as the
        // delegate produced it.
        if (charSequence == null || EmojiCompat.get().getLoadState() != 1) {
            return charSequence;
        }
        EmojiCompat converter = EmojiCompat.get();
        return converter.process(charSequence, 0, charSequence.length());
    }
}
