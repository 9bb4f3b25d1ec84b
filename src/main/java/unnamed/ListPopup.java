package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

/**
 * Popup showing a ListAdapter's rows. Callers place it with the offset setters, open it with show
 * and close it with dismiss.
 */
public interface ListPopup {
    void dismiss();

    Drawable getBackground();

    CharSequence getPromptText();

    int getSelectedPosition();

    int getWidth();

    boolean isShowing();

    void setAdapter(ListAdapter listAdapter);

    void setAnimationStyle(int style);

    void setBackgroundDrawable(Drawable drawable);

    void setHorizontalOffset(int offset);

    void setPromptText(CharSequence charSequence);

    void show(int textDirection, int textAlignment);

    void setVerticalOffset(int offset);
}
