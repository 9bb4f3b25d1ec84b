/*
 * Collects the app and device facts attached to diagnostics events and turns them into JSON. of
 * reads or creates a random install id in the given preferences, reads the version name and code
 * from the package manager, and takes the flavor and device from PlaceholderDataSource and Build.
 * toJson then writes the six fields under fixed camelCase keys.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.pm.PackageInfoCompat;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app and device facts sent with every diagnostics event. The install id is a random id kept
 * in the settings preferences, so events of one install can be grouped without naming the user.
 */
public final class ConsentContext {
    public final String installId;
    public final String appVersion;
    public final long appVersionCode;
    public final String flavor;
    public final String device;
    public final int sdkInt;

    public ConsentContext(String installId, String appVersion, long appVersionCode, String flavor, String device, int sdkInt) {
        this.installId = installId;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.flavor = flavor;
        this.device = device;
        this.sdkInt = sdkInt;
    }

    public static ConsentContext of(Context context, SharedPreferences preferences) {
        // The first call stores a fresh random UUID with apply. Later calls on the same
        // preferences read that UUID back, so every event from one install carries the same id.
        String installId = preferences.getString("diagnostics_install_id", null);
        if (installId == null) {
            installId = UUID.randomUUID().toString();
            preferences.edit().putString("diagnostics_install_id", installId).apply();
        }
        String versionName = "unknown";
        long versionCode = 0L;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A package without a version name keeps "unknown". If the lookup throws, the version
            // code stays 0.
            versionName = info.versionName != null ? info.versionName : versionName;
            // PackageInfoCompat returns the long version code on every platform level, so the code
            // works where only the int field exists.
            versionCode = PackageInfoCompat.getLongVersionCode(info);
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always installed; keep the unknown version.
        }
        // The device is the manufacturer, a space, then the model.
        return new ConsentContext(installId, versionName, versionCode,
                PlaceholderDataSource.getMobileFlavor().value, Build.MANUFACTURER + " " + Build.MODEL, Build.VERSION.SDK_INT);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("installId", installId);
            json.put("appVersion", appVersion);
            json.put("appVersionCode", appVersionCode);
            json.put("flavor", flavor);
            json.put("device", device);
            json.put("sdkInt", sdkInt);
        } catch (JSONException e) {
            // The keys are fixed literals and the values are strings or whole numbers, so the
            // checked exception is wrapped rather than declared.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
