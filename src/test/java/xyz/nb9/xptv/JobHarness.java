package xyz.nb9.xptv;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Shared by the job tests: a local HTTP server for the user's provider files, the app's start, and view lookup. */
public final class JobHarness {
    private JobHarness() {
    }

    /** Serves the given bodies (path to text) on 127.0.0.1; requested URIs are kept in {@code requests}, posted bodies in {@code posts}. */
    public static final class Server implements AutoCloseable {
        public final HttpServer http;
        public final List<String> requests = new CopyOnWriteArrayList<>();
        public final List<String> posts = new CopyOnWriteArrayList<>();

        public Server(Map<String, ?> bodies) throws Exception {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", exchange -> {
                byte[] in = readAll(exchange.getRequestBody());
                requests.add(exchange.getRequestURI().toString());
                if ("POST".equals(exchange.getRequestMethod())) {
                    posts.add(exchange.getRequestURI() + " " + new String(in, "UTF-8"));
                }
                String key = exchange.getRequestURI().getPath();
                Object body = bodies.containsKey(exchange.getRequestURI().toString()) ? bodies.get(exchange.getRequestURI().toString()) : bodies.get(key);
                byte[] out = body instanceof byte[] ? (byte[]) body : body == null ? new byte[0] : body.toString().getBytes("UTF-8");
                exchange.sendResponseHeaders(body == null ? 404 : 200, out.length == 0 ? -1 : out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            });
            http.start();
        }

        public String url(String path) {
            return "http://127.0.0.1:" + http.getAddress().getPort() + path;
        }

        @Override
        public void close() {
            http.stop(0);
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Activities started in this JVM: AppCompat keeps the delegates of those that were never destroyed. */
    static final List<MainActivity> STARTED = new java.util.ArrayList<>();

    /** Starts MainActivity as the launcher does, after the app process's start-up provider (WorkManager) has run. */
    public static ActivityController<MainActivity> start() {
        // An earlier test's activities would follow this test's night mode changes and set the shared palette.
        for (MainActivity old : STARTED) {
            if (old.getApplication() != RuntimeEnvironment.getApplication()) {
                old.getDelegate().onDestroy();
            }
        }
        STARTED.removeIf(old -> old.getApplication() != RuntimeEnvironment.getApplication());
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider.class, "xyz.nb9.xptv.mobile.androidx-startup");
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        STARTED.add(controller.get());
        idle(500);
        return controller;
    }

    /** Runs the main looper and lets background work (network, database) finish until {@code ok} holds or the time is up. */
    public static boolean waitFor(java.util.function.BooleanSupplier ok, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (ok.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return ok.getAsBoolean();
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Taps the shown view with this text (the last match, so a row wins over a title; else this
     * content description, as the controls' buttons have), waiting for it and scrolling the shown
     * lists to it, through its nearest clickable parent.
     */
    public static void tap(View root, String text) {
        int[] row = {0};
        waitFor(() -> last(root, text) != null || described(root, text) != null || scrollLists(root, row[0]++), 5000);
        View view = last(root, text) != null ? last(root, text) : described(root, text);
        org.junit.Assert.assertNotNull(text, view);
        click(view);
    }

    /** Clicks the view through its nearest clickable parent, then lets the app react. */
    public static void click(View view) {
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        org.junit.Assert.assertNotNull(view);
        view.performClick();
        idle(300);
    }

    /** Presses and releases the back key. */
    public static void back(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(300);
    }

    /** Scrolls each shown list to its row {@code row} (wrapping); false, so waits go on. */
    static boolean scrollLists(View view, int row) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            ((RecyclerView) view).scrollToPosition(row % ((RecyclerView) view).getAdapter().getItemCount());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrollLists(((ViewGroup) view).getChildAt(i), row);
        }
        return false;
    }

    /** The first shown view that {@code ok} accepts, or null. */
    public static View find(View view, Predicate<View> ok) {
        if (view.isShown() && ok.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), ok);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view with this content description, or null. */
    public static View described(View view, String description) {
        return find(view, v -> description.contentEquals(String.valueOf(v.getContentDescription())));
    }

    /** The first shown TextView whose text is {@code text}, or null. */
    public static TextView findText(View view, String text) {
        return (TextView) find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The last shown TextView whose text is {@code text}, or null. */
    public static TextView last(View view, String text) {
        TextView found = findText(view, text);
        for (int i = 0; found != null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView child = last(((ViewGroup) view).getChildAt(i), text);
            found = child != null ? child : found;
        }
        return found;
    }

    /** The text shows, and only once. */
    public static void shownOnce(View root, String text) {
        org.junit.Assert.assertNotNull(text, last(root, text));
        org.junit.Assert.assertSame(text, findText(root, text), last(root, text));
    }

    /** About 25 s of silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz). */
    public static byte[] mp3() {
        byte[] out = new byte[417 * 1000];
        for (int f = 0; f < 1000; f++) {
            out[f * 417] = (byte) 0xFF;
            out[f * 417 + 1] = (byte) 0xFB;
            out[f * 417 + 2] = (byte) 0x90;
            out[f * 417 + 3] = (byte) 0x64;
        }
        return out;
    }
}
