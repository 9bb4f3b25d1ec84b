package unnamed;

import androidx.activity.OnBackPressedDispatcher;

/** The activity that hosts a fragment manager: its back dispatcher, model store and result registry. */
public class HostComponentActivity extends BaseActivity {

    public OnBackPressedDispatcher getBackPressedDispatcher() {
        return getOnBackPressedDispatcher();
    }
}
