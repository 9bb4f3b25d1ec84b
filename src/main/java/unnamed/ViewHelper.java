package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens system settings pages from the activity: the default-home (launcher) chooser, falling back
 * to the general settings where a device has no such page.
 */
public final class ViewHelper {
    public final Activity activity;

    public ViewHelper(Activity activity) {
        this.activity = activity;
    }

    public void openHomeSettings() {
        try {
            activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
