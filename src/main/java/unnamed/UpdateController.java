/*
 * Turns a check request into one suspend call of checkLatest and stamps the attempt time before it
 * starts. The outcome goes out through the injected callbacks: messages, the checking flag and the
 * pending flag. install then downloads the release that run left in latestRelease. The
 * checking/setChecking pair is the shared in-flight flag that keeps a second run from starting.
 * Both paths go through call, which turns a suspend function into main-thread success and failure
 * callbacks.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Runs the app-update check and the download hand-off. MainActivity.onStart calls check(false)
 * once checkIntervalMillis has passed since last_check_at_millis; the automatic check runs only
 * with auto update on, a manual one always. A newer release sets the pending-notification flag
 * (engine state and update_notification_pending_<flavor>_<track>) until it is installed.
 */
public final class UpdateController {
    /**
     * 86,400,000 ms is 86,400 s, which is 24 hours.
     */
    public static final long DEFAULT_CHECK_INTERVAL_MILLIS = 86400000L;

    public final CoroutineScope scope;
    public final ConsentStore store;
    public final AppFlavor flavor;
    public final Function0 autoUpdateEnabled;
    public final Function0 betaChannel;
    public final Function0 checking;
    public final Function1 setChecking;
    public final Function1 setNotificationPending;
    /**
     * Invoked with (installed version code, flavor, track, continuation), the same shape as
     * UpdateChecker.checkLatest. It may return a value at once or suspend.
     */
    public final Function4 checkLatest;
    public final Function2 downloadAndInstall;
    public final Function1 onMessage;
    /**
     * Both run (which stores the time) and setAutoUpdate (which tests whether a check is due) read
     * this, so replacing it changes both together.
     */
    public Function0 clock = () -> System.currentTimeMillis();
    public long checkIntervalMillis = DEFAULT_CHECK_INTERVAL_MILLIS;
    /**
     * A successful check sets this and install reads it. Nothing in this class clears it.
     */
    public ReleaseInfo latestRelease;
    /**
     * call posts every resumed continuation result here, so the callbacks run on the main thread.
     */
    final Handler main = new Handler(Looper.getMainLooper());

    public UpdateController(CoroutineScope scope, ConsentStore store, AppFlavor flavor, Function0 autoUpdateEnabled,
            Function0 betaChannel, Function0 checking, Function1 setChecking, Function1 setNotificationPending,
            Function4 checkLatest, Function2 downloadAndInstall, Function1 onMessage) {
        this.scope = scope;
        this.store = store;
        this.flavor = flavor;
        this.autoUpdateEnabled = autoUpdateEnabled;
        this.betaChannel = betaChannel;
        this.checking = checking;
        this.setChecking = setChecking;
        this.setNotificationPending = setNotificationPending;
        this.checkLatest = checkLatest;
        this.downloadAndInstall = downloadAndInstall;
        this.onMessage = onMessage;
    }

    /** The installed version code, from the app facts ConsentManager.init gathered. */
    public int installedVersionCode() {
        ConsentContext app = ConsentManager.context;
        // Without app facts the code is 0, so any release with a positive version code counts as
        // newer.
        return app != null ? (int) app.appVersionCode : 0;
    }

    public ReleaseChannel track() {
        // Any value other than Boolean.TRUE, including null, selects STABLE.
        return Boolean.TRUE.equals(betaChannel.invoke()) ? ReleaseChannel.BETA : ReleaseChannel.STABLE;
    }

    public String pendingKey(ReleaseChannel track) {
        // Including both flavor and track gives each flavor/track pair its own stored flag.
        return "update_notification_pending_" + flavor.value + "_" + track.label;
    }

    public void check(boolean manual) {
        // An automatic check needs autoUpdateEnabled to yield exactly Boolean.TRUE. The interval
        // itself is not tested here.
        if (!manual && !Boolean.TRUE.equals(autoUpdateEnabled.invoke())) {
            return;
        }
        run(manual);
    }

    /** Auto update switched in settings: switching it on runs the check that fell due while it was off. */
    public void setAutoUpdate(boolean enabled) {
        // A missing key reads as 0, so the first time the whole clock value counts as elapsed. A
        // negative gap means the clock went backwards and also counts as due. Example: last check
        // at 1,000 and now 86,401,000 gives 86,400,000, which is at least the default interval, so
        // run executes.
        long since = ((Number) clock.invoke()).longValue() - store.preferences.getLong("last_check_at_millis", 0L);
        if (enabled && (since < 0L || since >= checkIntervalMillis)) {
            run(false);
        }
    }

    void run(boolean manual) {
        // A check already in flight makes this a no-op, so there are never two concurrent
        // requests.
        if (Boolean.TRUE.equals(checking.invoke())) {
            return;
        }
        long now = ((Number) clock.invoke()).longValue();
        // The stamp is written before the request, so a failed check still postpones the next
        // automatic one by a full interval.
        store.preferences.edit().putLong("last_check_at_millis", now).apply();
        setChecking.invoke(true);
        // The track is read once, so the pending key set below belongs to the channel that was
        // actually queried.
        ReleaseChannel track = track();
        call(continuation -> checkLatest.invoke(installedVersionCode(), flavor, track, continuation),
                result -> {
                    setChecking.invoke(false);
                    ReleaseInfo release = (ReleaseInfo) result;
                    if (release != null) {
                        latestRelease = release;
                        store.preferences.edit().putBoolean(pendingKey(track), true).apply();
                        setNotificationPending.invoke(true);
                        onMessage.invoke("Update " + release.versionName + " is available.");
                    } else if (manual) {
                        onMessage.invoke("xptv is up to date.");
                    }
                },
                error -> {
                    setChecking.invoke(false);
                    // Failures of automatic checks are dropped without a message.
                    if (manual) {
                        onMessage.invoke("Update check failed: " + error.getMessage());
                    }
                });
    }

    /** Downloads the release the last check found and hands it to the installer. */
    public void install() {
        ReleaseInfo release = latestRelease;
        // With nothing found yet, install falls back to a manual check. A later install then
        // downloads what that check found.
        if (release == null) {
            check(true);
            return;
        }
        ReleaseChannel track = track();
        onMessage.invoke("Downloading update " + release.versionName + "...");
        call(continuation -> downloadAndInstall.invoke(release, continuation),
                result -> {
                    // Only a successful download clears the stored flag and the engine flag. On
                    // failure both stay set.
                    store.preferences.edit().putBoolean(pendingKey(track), false).apply();
                    setNotificationPending.invoke(false);
                },
                error -> onMessage.invoke("Update download failed: " + error.getMessage()));
    }

    /**
     * Calls a suspend function from plain code: the result comes back on the main thread to
     * onResult, a failure (including cancellation of the scope) to onError.
     */
    void call(Function<Continuation<Object>, Object> start, Consumer<Object> onResult, Consumer<Throwable> onError) {
        // The continuation takes the scope's context, so cancelling the scope cancels the
        // suspended call and resumes here with a failure.
        Continuation<Object> continuation = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return scope.getCoroutineContext();
            }

            @Override
            public void resumeWith(Object result) {
                // resumeWith can arrive on another thread, such as the IO dispatcher; posting
                // keeps both callbacks on the main thread.
                main.post(() -> {
                    try {
                        // A failed Kotlin Result rethrows its exception here, cancellation
                        // included. A successful one is the plain value, which is passed on
                        // unchanged.
                        ResultKt.throwOnFailure(result);
                    } catch (Throwable error) {
                        onError.accept(error);
                        return;
                    }
                    onResult.accept(result);
                });
            }
        };
        Object result;
        try {
            result = start.apply(continuation);
        } catch (RuntimeException error) {
            onError.accept(error);
            return;
        }
        // A start that finishes without suspending delivers its value at once on the calling
        // thread instead of posting it.
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            onResult.accept(result);
        }
    }
}
