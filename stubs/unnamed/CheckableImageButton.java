package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Stand-in for Material Components' internal CheckableImageButton (not served): the end icon's
 * ImageButton. Nothing here checks it, so it carries no checked state.
 */
public class CheckableImageButton extends ImageButton {
    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
