/*
 * One class fills several unrelated roles, and its instances differ only in the Kind number fixed
 * at construction; the shared static instances cover Kinds 1 to 23, and only toString reads Kind.
 * As a DataSource it cannot be opened or read, and it reports no URI and no headers. As a socket
 * adapter factory it matches Conscrypt-style SSL sockets and adapts them through their
 * OpenSSLSocketImpl superclass. Its static helpers share one piece of state, a lazily built
 * process-wide image loader; the others parse update flavors and release JSON, create media3
 * metadata decoders and build Xtream player API URLs.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.extractor.metadata.MetadataDecoder;
import androidx.media3.extractor.metadata.dvbsi.AppInfoTableDecoder;
import androidx.media3.extractor.metadata.emsg.EventMessageDecoder;
import androidx.media3.extractor.metadata.icy.IcyDecoder;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.metadata.scte35.SpliceInfoDecoder;

import coil.ImageLoader;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceholderDataSource implements CoroutineContext.Key, SocketPlatform, DataSource, DeferredSocketAdapter.Factory, ReadableSource {
    public final int Kind;

    public static StateHolder helper = null;

    /**
     * Volatile so that the double-checked lock in getSharedImageLoader publishes a fully built
     * loader to threads that read the field without taking the lock.
     */
    public static volatile ImageLoader sharedImageLoader = null;

    public static final PlaceholderDataSource PLACEHOLDER_1 = new PlaceholderDataSource(1);
    public static final PlaceholderDataSource PLACEHOLDER_2 = new PlaceholderDataSource(2);
    public static final PlaceholderDataSource PLACEHOLDER_3 = new PlaceholderDataSource(3);
    public static final PlaceholderDataSource PLACEHOLDER_4 = new PlaceholderDataSource(4);
    public static final PlaceholderDataSource PLACEHOLDER_5 = new PlaceholderDataSource(5);
    public static final PlaceholderDataSource PLACEHOLDER_6 = new PlaceholderDataSource(6);
    public static final PlaceholderDataSource PLACEHOLDER_7 = new PlaceholderDataSource(7);
    public static final PlaceholderDataSource PLACEHOLDER_8 = new PlaceholderDataSource(8);
    public static final PlaceholderDataSource PLACEHOLDER_9 = new PlaceholderDataSource(9);
    public static final PlaceholderDataSource PLACEHOLDER_10 = new PlaceholderDataSource(10);
    public static final PlaceholderDataSource PLACEHOLDER_11 = new PlaceholderDataSource(11);
    /**
     * Kinds 12 and 14 are the only ones with their own toString text; every other instance falls
     * back to Object.toString.
     */
    public static final PlaceholderDataSource NO_DECLARED_BRAND = new PlaceholderDataSource(12);
    public static final PlaceholderDataSource PLACEHOLDER_13 = new PlaceholderDataSource(13);
    public static final PlaceholderDataSource NULL_REQUEST_DATA = new PlaceholderDataSource(14);
    public static final PlaceholderDataSource PLACEHOLDER_15 = new PlaceholderDataSource(15);
    public static final PlaceholderDataSource PLACEHOLDER_16 = new PlaceholderDataSource(16);
    public static final PlaceholderDataSource PLACEHOLDER_17 = new PlaceholderDataSource(17);
    public static final PlaceholderDataSource PLACEHOLDER_18 = new PlaceholderDataSource(18);
    public static final PlaceholderDataSource PLACEHOLDER_19 = new PlaceholderDataSource(19);
    public static final PlaceholderDataSource PLACEHOLDER_20 = new PlaceholderDataSource(20);
    public static final PlaceholderDataSource PLACEHOLDER_21 = new PlaceholderDataSource(21);
    public static final PlaceholderDataSource PLACEHOLDER_22 = new PlaceholderDataSource(22);
    public static final PlaceholderDataSource PLACEHOLDER_23 = new PlaceholderDataSource(23);

    public PlaceholderDataSource(int Kind) {
        this.Kind = Kind;
    }

    public void applyOffset(float length, float center, float interpolation, OffsetTarget target) {
        // Center and interpolation are ignored: the target always receives the full length as its
        // offset, with 0 as the second argument.
        target.setOffset(length, 0);
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public boolean shouldRetry(TransferError error) {
        return false;
    }

    public boolean isMetadataMime(Format format) {
        // Accepts exactly the five MIME types that createDecoder switches on, so a true result
        // means createDecoder will return a decoder, and the two lists must change together; a
        // null sampleMimeType yields false.
        String mimeType = format.sampleMimeType;
        return "application/id3".equals(mimeType) || "application/x-emsg".equals(mimeType) || "application/x-scte35".equals(mimeType) || "application/x-icy".equals(mimeType) || "application/vnd.dvb.ait".equals(mimeType);
    }

    public boolean isPlaceholder() {
        return this instanceof PlaceholderMarker;
    }

    @Override
    public void addTransferListener(TransferListener listener) {
    }

    @Override
    public void onTransferStart(TransferError transfer, boolean isNetwork) {
    }

    @Override
    public boolean matchesSocket(SSLSocket socket) {
        // Case-sensitive prefix test on the socket's runtime class name only; a subclass declared
        // in another package does not match, even if it extends a matching class.
        return StringsKt.startsWith(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public void close() {
    }

    @Override
    public SocketAdapter create(SSLSocket socket) {
        Class<?> socketClass = socket.getClass();
        // Walks up from the concrete class, so a subclass of OpenSSLSocketImpl yields an adapter
        // built on OpenSSLSocketImpl itself; the first class with that simple name wins, whatever
        // its package, and passing Object without a match ends in AssertionError.
        Class<?> candidate = socketClass;
        do {
            if (candidate.getSimpleName().equals("OpenSSLSocketImpl")) {
                return new AndroidSocketAdapter((Class) candidate);
            }
            candidate = candidate.getSuperclass();
        } while (candidate != null);
        throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
    }

    public static AppFlavor getMobileFlavor() {
        // parseFlavor maps "mobile" to AppFlavor.MOBILE, so the fail branch is reached only if
        // that mapping changes.
        AppFlavor flavor = parseFlavor("mobile");
        if (flavor != null) {
            return flavor;
        }
        Assertions.fail("Unexpected app update flavor: mobile");
        return null;
    }

    @Override
    public long open(DataSpec dataSpec) {
        // Every open attempt fails with IOException, so no caller gets as far as read.
        throw sneakyThrow(new IOException("PlaceholderDataSource cannot be opened"));
    }

    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        // Returns an empty map rather than null, so callers can iterate over it without checking.
        return Collections.emptyMap();
    }

    /**
     * A null or unlisted MIME type reaches Assertions.fail.
     */
    public MetadataDecoder createDecoder(Format format) {
        String mimeType = format.sampleMimeType;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/vnd.dvb.ait":
                    return new AppInfoTableDecoder();
                case "application/x-icy":
                    return new IcyDecoder();
                case "application/id3":
                    return new Id3Decoder(null);
                case "application/x-emsg":
                    return new EventMessageDecoder();
                case "application/x-scte35":
                    return new SpliceInfoDecoder();
                default:
                    break;
            }
        }
        Assertions.fail("Attempted to create decoder for unsupported MIME type: " + mimeType);
        return null;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        throw new UnsupportedOperationException();
    }

    public static AppFlavor parseFlavor(String value) {
        String trimmed;
        // Trims and lowercases with Locale.ROOT, so matching does not depend on the device locale;
        // for example, " TV-No-Launcher " becomes "tv-no-launcher" and maps to TV_NO_LAUNCHER,
        // while null, blank or unknown text returns null.
        String normalized = (value == null || (trimmed = StringsKt.trim(value).toString()) == null) ? null : trimmed.toLowerCase(Locale.ROOT);
        if (Intrinsics.areEqual(normalized, "tv")) {
            return AppFlavor.TV;
        }
        if (Intrinsics.areEqual(normalized, "tv-no-launcher")) {
            return AppFlavor.TV_NO_LAUNCHER;
        }
        if (Intrinsics.areEqual(normalized, "mobile")) {
            return AppFlavor.MOBILE;
        }
        return null;
    }

    @Override
    public String toString() {
        switch (this.Kind) {
            case 12:
                return "NoDeclaredBrand";
            case 14:
                return "coil.request.NullRequestData";
            default:
                return super.toString();
        }
    }

    public static final ImageLoader getSharedImageLoader(Context context) {
        ImageLoader loader;
        // Double-checked locking: the unlocked read handles the common case, and the recheck under
        // the PLACEHOLDER_2 monitor makes callers that race through this method create only one
        // loader. The context from the first call that creates the loader is the one used;
        // contexts passed later are ignored.
        ImageLoader cached = PlaceholderDataSource.sharedImageLoader;
        if (cached == null) {
            synchronized (PLACEHOLDER_2) {
                loader = PlaceholderDataSource.sharedImageLoader;
                if (loader == null) {
                    context.getApplicationContext();
                    ImageLoader created = AppHelpers.createImageLoader(context);
                    loader = created;
                    PlaceholderDataSource.sharedImageLoader = created;
                }
            }
            return loader;
        }
        return cached;
    }

    public static ReleaseInfo parseRelease(URL url, String json) throws MalformedURLException, JSONException {
        JSONObject release = new JSONObject(json).optJSONObject("release");
        // A JSON body without a "release" object yields null rather than an error.
        if (release == null) {
            return null;
        }
        // Required keys (downloadUrl, id, flavor, versionName, fileName, sha256) are read with
        // getString, which throws JSONException when a key is absent; track defaults to "stable",
        // versionCode and sizeBytes default to 0, and notes defaults to an empty string.
        String downloadUrl = release.getString("downloadUrl");
        // downloadUrl is resolved against the request URL, so a relative "files/app.apk" fetched
        // from a path ending in "/api/latest.json" becomes "/api/files/app.apk" on the same host,
        // while an absolute downloadUrl is kept as given.
        return new ReleaseInfo(Objects.requireNonNull(release.getString("id")), Objects.requireNonNull(release.getString("flavor")), Objects.requireNonNull(release.optString("track", "stable")), Objects.requireNonNull(release.getString("versionName")), release.optInt("versionCode", 0), Objects.requireNonNull(release.optString("notes")), Objects.requireNonNull(release.getString("fileName")), release.optLong("sizeBytes", 0L), Objects.requireNonNull(release.getString("sha256")), Objects.requireNonNull(new URL(url, downloadUrl).toString()));
    }

    public static String buildPlayerApiUrl(XtreamCredentials credentials, String action) {
        // Parameters keep insertion order: username, then password, then action only when it is
        // not blank, so a blank action produces a query with two pairs.
        List params = CollectionsKt.createListBuilder();
        params.add(new NameValuePair("username", credentials.username));
        params.add(new NameValuePair("password", credentials.password));
        if (!StringsKt.isBlank(action)) {
            params.add(new NameValuePair("action", action));
        }
        // A limit of -1 turns truncation off, so the "..." marker is never appended.
        String query = CollectionsKt.joinToString(CollectionsKt.build(params), "&", "", "", -1, "...", new ValueFormatter(7));
        String serverUrl = StringsKt.trim(credentials.serverUrl).toString();
        // The server URL is trimmed first; a blank result goes to Assertions.fail instead of
        // producing a URL.
        if (!StringsKt.isBlank(serverUrl)) {
            return StringUtils.trimTrailing(serverUrl, '/') + "/player_api.php?" + query;
        }
        Assertions.fail("Xtream server URL is required.");
        return null;
    }
}
