package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Enter in a single-line settings field ends the edit: the keyboard is hidden and the field
 * loses focus, instead of a line break being typed. Multi-line fields keep Enter.
 */
public final class InputKeyListener implements View.OnKeyListener {
    public final boolean singleLine;

    public InputKeyListener(boolean singleLine) {
        this.singleLine = singleLine;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (!this.singleLine || (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER)) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            view.clearFocus();
        }
        return true;
    }
}
