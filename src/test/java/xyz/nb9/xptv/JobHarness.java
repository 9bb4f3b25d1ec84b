package xyz.nb9.xptv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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
import org.robolectric.Robolectric;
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

    /** Starts MainActivity as the launcher does, after the app process's start-up provider (WorkManager) has run. */
    public static ActivityController<MainActivity> start() {
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider.class, "xyz.nb9.xptv.mobile.androidx-startup");
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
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

    /** Taps the shown view with this text (else this content description, as the controls' buttons have), through its nearest clickable parent. */
    public static void tap(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            view = withDescription(root, text);
        }
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        org.junit.Assert.assertNotNull(text, view);
        view.performClick();
        idle(300);
    }

    /** The shown view whose content description is {@code description}, or null. */
    public static View withDescription(View view, String description) {
        if (view.isShown() && view.getContentDescription() != null && description.contentEquals(view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withDescription(((ViewGroup) view).getChildAt(i), description);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown TextView whose text is {@code text}, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
