package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Stand-in for material's MaterialRadioButton (material components are not served): a plain
 * RadioButton.
 */
public class RadioButtonView extends RadioButton {
    public RadioButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
