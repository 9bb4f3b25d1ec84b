package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * Reports a settings text field's focus changes, with the field's key, to LiveSettingsAdapter's
 * handleTextFocusChanged.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final Function2 onFocusChanged;
    public final SettingsTextKey key;

    public FocusListener(Function2 onFocusChanged, SettingsTextKey key) {
        this.onFocusChanged = onFocusChanged;
        this.key = key;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.onFocusChanged.invoke(this.key, Boolean.valueOf(hasFocus));
    }
}
