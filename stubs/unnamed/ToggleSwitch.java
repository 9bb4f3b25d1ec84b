package unnamed;

import android.content.Context;
import android.widget.Switch;

/**
 * Stand-in for material's MaterialSwitch (material components are not served): a plain Switch.
 */
public class ToggleSwitch extends Switch {
    public ToggleSwitch(Context context) {
        super(context);
    }
}
