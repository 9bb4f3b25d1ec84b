package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences files, one per kind: 0 software-decoder memory, 1 font size, 2 locale,
 * 3 theme, 4 settings and update state. The diagnostics consent manager also keeps its current
 * settings value here (getValue/setValue).
 */
public final class ConsentStore {
    static final String[] FILE_NAMES = {"xptv_decoder_history", "xptv_font", "xptv_locale", "xptv_theme", "xptv_settings"};

    public final int kind;
    public final SharedPreferences preferences;
    private Object value;

    public ConsentStore(Context context, int kind) {
        if (kind < 0 || kind >= FILE_NAMES.length) {
            throw new IllegalArgumentException("Unknown preferences kind " + kind);
        }
        this.kind = kind;
        this.preferences = context.getApplicationContext().getSharedPreferences(FILE_NAMES[kind], Context.MODE_PRIVATE);
    }

    /** Key under which a software-decoder success time is stored for a stream URL and container. */
    public static String key(String url, String container) {
        return "software_decoder_ok:" + container + ":" + url;
    }

    /** The stored locale tags (comma-separated BCP 47); empty means the system locale. */
    public String getLanguageTags() {
        String tags = preferences.getString("app_locale_tag", null);
        return tags == null ? "" : tags.trim();
    }

    public synchronized Object getValue() {
        return value;
    }

    public synchronized void setValue(Object newValue) {
        value = newValue;
    }
}
