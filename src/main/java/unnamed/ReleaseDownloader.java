/*
 * Downloads a release into the app cache's updates directory, hashing and counting the bytes as
 * they stream in, then hands the verified file to the package installer. downloadAndInstall runs
 * download on the IO dispatcher, posts install to the main thread and returns the file. download
 * deletes the file and throws IOException when the size or hash does not match, so install only
 * ever sees a file that passed both checks.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Downloads a release file into the cache, checks its size and sha256, and hands it to the
 * package installer (ACTION_VIEW on a FileProvider content URI).
 */
public final class ReleaseDownloader {
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    public final Context context;

    public ReleaseDownloader(Context context) {
        this.context = context;
    }

    /** Suspends on the IO dispatcher; resumes with the verified file, whose installer starts on the main thread. */
    public Object downloadAndInstall(ReleaseInfo release, Continuation continuation) {
        // download throws a checked IOException, which this lambda cannot rethrow, so it is
        // wrapped and the coroutine fails with UncheckedIOException.
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, cont) -> {
            File file;
            try {
                file = download(release);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Only posted, so the coroutine resumes with the file without waiting for the
            // installer to start.
            new Handler(Looper.getMainLooper()).post(() -> install(file));
            return file;
        }, continuation);
    }

    public File download(ReleaseInfo release) throws IOException {
        File dir = new File(context.getCacheDir(), "updates");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // getName drops any directory part of fileName, so "a/b/app.apk" is saved as
        // updates/app.apk and cannot land outside that directory.
        File file = new File(dir, new File(release.fileName).getName());
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(release.downloadUrl).openConnection();
        long size = 0L;
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            // getResponseCode sends the request; any status but 200 fails before the file is
            // opened.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Download answered HTTP " + code);
            }
            // Closing both streams here happens before disconnect in the finally block; an earlier
            // file with the same name is overwritten.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16384];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    // Each chunk goes to the file and the digest together, so the hash covers
                    // exactly the bytes written.
                    digest.update(buffer, 0, n);
                    size += n;
                }
            }
        } finally {
            connection.disconnect();
        }
        // A sizeBytes of 0 or less skips this check; expecting 1000 bytes and receiving 998
        // deletes the file and throws.
        if (release.sizeBytes > 0L && size != release.sizeBytes) {
            file.delete();
            throw new IOException("Size mismatch: expected " + release.sizeBytes + " bytes, got " + size);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // The & 0xff keeps a negative byte from sign-extending, so -1 prints as "ff"; the
            // 32-byte digest gives 64 hex digits.
            hex.append(String.format("%02x", b & 0xff));
        }
        // The expected hash is trimmed and compared ignoring case, so uppercase or padded values
        // still match.
        if (!hex.toString().equalsIgnoreCase(release.sha256.trim())) {
            file.delete();
            throw new IOException("sha256 mismatch for " + release.fileName);
        }
        return file;
    }

    public void install(File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".updates", file);
        // The read grant lets the installer open the content URI, and NEW_TASK is needed because
        // context need not be an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, APK_MIME_TYPE)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
