package unnamed;

import android.content.Context;
import android.widget.EditText;

/**
 * Stand-in for material's TextInputEditText (material components are not served): a plain
 * EditText placed inside an OutlinedTextField.
 */
public class FormEditText extends EditText {
    public FormEditText(Context context) {
        super(context);
    }
}
