package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for Material Components' TextInputLayout (not served): a plain vertical layout that
 * holds a text field and its end icon.
 */
public class InputLayout extends LinearLayout {

    public InputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
