package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

/**
 * Popup showing a ListAdapter's rows. Callers place it with the size and offset setters and close
 * it with dismiss.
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

    void setSize(int width, int height);

    void setVerticalOffset(int offset);
}
