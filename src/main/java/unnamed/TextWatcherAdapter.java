package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function2;

/**
 * Sends each edit of a settings text field, as (key, text), to the settings text listener.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final Function2 onTextChanged;
    public final SettingsTextKey key;

    public TextWatcherAdapter(Function2 onTextChanged, SettingsTextKey key) {
        this.onTextChanged = onTextChanged;
        this.key = key;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // The text is reported once the edit is done, in afterTextChanged.
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The text is reported once the edit is done, in afterTextChanged.
    }

    @Override
    public void afterTextChanged(Editable text) {
        this.onTextChanged.invoke(this.key, text == null ? "" : text.toString());
    }
}
