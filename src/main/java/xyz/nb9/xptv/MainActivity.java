/*
 * Hosts the player screen and ties it to the activity lifecycle. onCreate reads the stored theme,
 * locale and font preferences, builds a PlayerEngine and a MainScreenController, and hands the
 * controller references to this activity's methods for pickers, the QR screen, fullscreen and
 * diagnostics consent. Key events go to the controller first, then to a double-press back-to-exit
 * rule. onStart and onStop pause, release and resume playback resources, schedule refresh and
 * update checks, and reopen or close the local source web QR screen. Per-source scan and preview
 * jobs live in maps that cancelCapabilityScan and onDestroy cancel, with the preview maps guarded
 * by stateLock.
 */
package xyz.nb9.xptv;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.work.WorkManager;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import unnamed.ActivityCallback;
import unnamed.Assertions;
import unnamed.AlertDialogBuilder;
import unnamed.AlertDialogParams;
import unnamed.AppContext;
import unnamed.BackCallback;
import unnamed.BackPressDecision;
import unnamed.BackPressState;
import unnamed.BaseActivity;
import unnamed.ChannelActionHandler;
import unnamed.ChannelCallback;
import unnamed.ChannelPlayerAdapter;
import unnamed.ChannelPredicate;
import unnamed.ChannelSourceLoader;
import unnamed.ChunkRequest;
import unnamed.ConsentAllowListener;
import unnamed.ConsentDenyListener;
import unnamed.ConsentDialogCancelListener;
import unnamed.ConsentManager;
import unnamed.ConsentRequest;
import unnamed.ConsentState;
import unnamed.ConsentStore;
import unnamed.ControllerTask;
import unnamed.DismissListener;
import unnamed.DispatchFunction;
import unnamed.EmptyCollections;
import unnamed.FontSize;
import unnamed.ImportContinuation;
import unnamed.LifecycleContainer;
import unnamed.LifecycleScope;
import unnamed.LifecycleScopes;
import unnamed.ListenerRegistry;
import unnamed.FunctionReference;
import unnamed.ObserverRegistry;
import unnamed.LocalSourceWebServer;
import unnamed.MainScreenController;
import unnamed.MediaSource;
import unnamed.OverlayFactory;
import unnamed.PlaybackEvent;
import unnamed.PlayerEngine;
import unnamed.PlayerOverlay;
import unnamed.PlayerRequestHandler;
import unnamed.Playlist;
import unnamed.ReleaseDownloader;
import unnamed.ResourceAction;
import unnamed.ResourceHolder;
import unnamed.ResultLauncherObserver;
import unnamed.ResultRegistry;
import unnamed.ScreenType;
import unnamed.SourceLoaderConfig;
import unnamed.SourceRepository;
import unnamed.ThemeMode;
import unnamed.UpdateChecker;
import unnamed.UpdateController;
import unnamed.ValueMapper;
import unnamed.ViewHelper;
import unnamed.ViewStateFactory;
import xyz.nb9.xptv.mobile.R;

public final class MainActivity extends BaseActivity {
    /**
     * Passed to the document launcher as the accepted types; the single wildcard lets the picker
     * offer files of every MIME type.
     */
    public static final String[] ANY_MIME_TYPES = {"*/*"};
    /**
     * The one toast this activity tracks; showToast replaces it, and onStop and onDestroy cancel
     * it.
     */
    public Toast currentToast;
    /**
     * True only between onStart and onStop; showToast drops messages while this is false.
     */
    public boolean isStarted;
    /**
     * Null until onCreate assigns it; onStart and onStop check for null before reading the UI
     * state.
     */
    public PlayerEngine playerEngine;
    public MainScreenController activeController;
    public LocalSourceWebServer localSourceWebServer;
    /**
     * Remembered so onWindowFocusChanged can hide the system bars again when focus returns.
     */
    public boolean isFullscreen;
    /**
     * Key code of a back or escape press that this activity handled itself, so the matching
     * release is swallowed as well.
     */
    public Integer pendingBackKeyCode;
    /**
     * Kept so showDiagnosticsConsentDialog does not stack a second dialog while one is showing.
     */
    public AlertDialog consentDialog;
    public AlertDialog feedbackDialog;
    /**
     * Set under stateLock in onDestroy, in the same critical section that empties the preview
     * maps.
     */
    public boolean isDestroyed;
    /**
     * Holds the time of the last unhandled back press; a null time means the next press only
     * prompts.
     */
    public BackPressState backPressState = new BackPressState(null);
    /**
     * Scan jobs keyed by source id; unlike the preview maps, no lock guards this map.
     */
    public final LinkedHashMap capabilityScanJobs = new LinkedHashMap();
    /**
     * Guards previewJobs, previewHandles and isDestroyed.
     */
    public final Object stateLock = new Object();
    /**
     * Preview jobs keyed by source id; read and written only while holding stateLock.
     */
    public final LinkedHashMap previewJobs = new LinkedHashMap();
    /**
     * Cancellation signals keyed by source id; read and written only while holding stateLock.
     */
    public final LinkedHashMap previewHandles = new LinkedHashMap();
    /**
     * Launcher for the document picker; it must be registered in the constructor, which is why it
     * is final.
     */
    public final ChunkRequest activityLauncher;

    public MainActivity() {
        // The contract and callback are paired with a fresh key, and the launcher is registered on
        // this activity's lifecycle before it starts.
        ChannelPredicate contract = new ChannelPredicate(0);
        MediaSource resultCallback = new MediaSource(23, this);
        ResultRegistry registry = this.resultRegistry;
        // The shared counter makes each key unique, for example "activity_rq#0" for the first
        // registration and "activity_rq#1" for the next.
        String key = "activity_rq#" + requestCounter.getAndIncrement();
        HashMap containersByKey = registry.keyToLifecycleContainers;
        LifecycleRegistry lifecycle = this.lifecycleRegistry;
        // In the constructor the lifecycle is still INITIALIZED, so this check passes; registering
        // at STARTED or later would throw.
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            throw new IllegalStateException(
                    "LifecycleOwner " + this + " is attempting to register while current state is "
                            + lifecycle.getCurrentState() + ". LifecycleOwners must call register before they are STARTED.");
        }
        registry.registerKey(key);
        // An existing container for the key is reused; otherwise a new one wraps this activity's
        // lifecycle.
        LifecycleContainer lifecycleContainer = (LifecycleContainer) containersByKey.get(key);
        if (lifecycleContainer == null) {
            lifecycleContainer = new LifecycleContainer(lifecycle);
        }
        ResultLauncherObserver lifecycleObserver = new ResultLauncherObserver(registry, key, resultCallback, contract);
        // The observer is added to the lifecycle and also recorded in the container, so it can be
        // found and removed later through the key.
        lifecycleContainer.lifecycle.addObserver(lifecycleObserver);
        lifecycleContainer.observers.add(lifecycleObserver);
        containersByKey.put(key, lifecycleContainer);
        // Holds the registry and key, so a later launch is matched to the callback registered
        // above.
        this.activityLauncher = new ChunkRequest(registry, key, contract);
    }

    /**
     * Runs the import on the IO dispatcher and suspends the caller's continuation until it
     * finishes, so the caller's thread is not blocked.
     */
    public static final Object importPlaylistFromUri(MainActivity activity, Uri uri, ImportContinuation continuation) {
        return BuildersKt.withContext(
                Dispatchers.getIO(),
                new ImportContinuation(activity, uri, null, 10),
                continuation);
    }

    /**
     * Stops all work for one source: the in-process scan job, the preview cache and the
     * WorkManager unique work. For source id "abc" the unique work name is
     * "xptv-channel-capability-scan-abc". A source with no running job only skips the first
     * cancel.
     */
    public final void cancelCapabilityScan(String sourceId) {
        Job scanJob = (Job) this.capabilityScanJobs.remove(sourceId);
        if (scanJob != null) {
            scanJob.cancel(null);
        }
        cancelImportPreviewCache(sourceId);
        WorkManager workManager = WorkManager.getInstance(getApplicationContext());
        String workName = "xptv-channel-capability-scan-" + sourceId;
        workManager.cancelUniqueWork(workName);
    }

    /**
     * Both entries are removed before they are cancelled, so a second call for the same source
     * finds nothing. Holding stateLock keeps this from interleaving with the cleanup in onDestroy.
     */
    public final void cancelImportPreviewCache(String sourceId) {
        synchronized (this.stateLock) {
            CancellationSignal previewHandle = (CancellationSignal) this.previewHandles.remove(sourceId);
            if (previewHandle != null) {
                previewHandle.cancel();
            }
            Job previewJob = (Job) this.previewJobs.remove(sourceId);
            if (previewJob != null) {
                previewJob.cancel(null);
            }
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Routes keys to the controller first. A press it consumes records its key code, so the
        // matching release is swallowed too. Unconsumed back and escape keys then fall to
        // handleBackPress.
        MainScreenController activeController = this.activeController;

        if (activeController != null) {
            boolean consumed = false;
            // Actions other than DOWN and UP leave consumed false and go to the fallback path.
            int action = keyEvent.getAction();
            if (action != KeyEvent.ACTION_DOWN) {
                if (action == KeyEvent.ACTION_UP) {
                    Integer pendingKeyCode = activeController.pendingKeyCode;
                    int keyCode = keyEvent.getKeyCode();
                    // The release matches only the key whose press was consumed, and
                    // pendingKeyCode is cleared on every release, so at most one release is
                    // swallowed per consumed press.
                    boolean pending = pendingKeyCode != null && pendingKeyCode.intValue() == keyCode;

                    if (activeController.pendingKeyCode != null) {
                        activeController.pendingKeyCode = null;
                    }

                    // Channel up/down and D-pad releases are swallowed while the controller is active.
                    keyCode = keyEvent.getKeyCode();
                    consumed = pending || keyCode == KeyEvent.KEYCODE_CHANNEL_UP || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN || (keyCode >= KeyEvent.KEYCODE_DPAD_UP && keyCode <= KeyEvent.KEYCODE_DPAD_RIGHT);
                }
            } else {
                // Back and escape go to handleBack; every other key goes to handleKeyDown.
                consumed = keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK || keyEvent.getKeyCode() == KeyEvent.KEYCODE_ESCAPE
                        ? activeController.handleBack()
                        : activeController.handleKeyDown(keyEvent);
                Integer keyCodeValue = keyEvent.getKeyCode();
                // An unconsumed press clears the pending code, so its release is not swallowed
                // unless the UP rules below match it.
                activeController.pendingKeyCode = !consumed ? null : keyCodeValue;
            }

            if (consumed) {
                // A consumed press resets the double-back timer, so an earlier back press no
                // longer counts toward exiting.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    backPressState = new BackPressState(null);
                }
                return true;
            }
        }

        // Reached when there is no controller or it did not consume the event.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK || keyEvent.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
            int action = keyEvent.getAction();
            if (action == KeyEvent.ACTION_DOWN) {
                // Auto-repeats while back is held are consumed without counting, so holding the
                // key cannot reach the second press that exits.
                if (keyEvent.getRepeatCount() == 0) {
                    pendingBackKeyCode = keyEvent.getKeyCode();
                    handleBackPress();
                }

                return true;
            }

            if (action == KeyEvent.ACTION_UP) {
                Integer pendingKey = pendingBackKeyCode;
                // Only a release matching the recorded press is swallowed; any other back release
                // goes on to the default dispatch.
                if (pendingKey != null && pendingKey.intValue() == keyEvent.getKeyCode()) {
                    pendingBackKeyCode = null;
                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        // The language tags are reloaded from preferences, and the controller task is posted to
        // the overlay so it runs on the UI thread after this dispatch returns.
        MainScreenController activeController = this.activeController;
        if (activeController != null) {
            activeController.languageTags = activeController.prefs.getLanguageTags();
            PlayerOverlay overlay = activeController.playerScreen;
            overlay.post(new ControllerTask(activeController, 0));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Starts as MODE_NIGHT_YES, which matches the DARK default below.
        int nightMode = AppCompatDelegate.MODE_NIGHT_YES;

        ConsentStore localePrefs = new ConsentStore(this, 2);
        ConsentStore fontPrefs = new ConsentStore(this, 1);
        ConsentStore themePrefs = new ConsentStore(this, 3);
        ConsentStore settingsPrefs = new ConsentStore(this, 4);
        ViewHelper viewHelper = new ViewHelper(this);

        // The stored value is trimmed before it is compared, so " light " selects LIGHT.
        String storedTheme = themePrefs.preferences.getString("app_theme_mode", null);
        if (storedTheme != null) {
            storedTheme = StringsKt.trim(storedTheme).toString();
        } else {
            storedTheme = null;
        }

        // The comparison is case-sensitive: "Light", an unknown value or a missing value all give
        // DARK.
        ThemeMode themeMode = Intrinsics.areEqual(storedTheme, "light")
                ? ThemeMode.LIGHT
                : (Intrinsics.areEqual(storedTheme, "system")
                ? ThemeMode.SYSTEM
                : ThemeMode.DARK);
        // The locale and night mode are set before super.onCreate.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(localePrefs.getLanguageTags()));
        // Ordinal 0 keeps MODE_NIGHT_YES, ordinal 1 gives MODE_NIGHT_NO and ordinal 2 gives
        // MODE_NIGHT_FOLLOW_SYSTEM; any other ordinal is unreachable.
        int ordinal = themeMode.ordinal();
        if (ordinal == 1) {
            nightMode = AppCompatDelegate.MODE_NIGHT_NO;
        } else if (ordinal != 0) {
            if (ordinal != 2) {
                Assertions.unreachable();
                return;
            }
            nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }

        AppCompatDelegate.setDefaultNightMode(nightMode);

        getPackageManager().hasSystemFeature("android.hardware.type.television");
        UiModeManager uiModeManager = getSystemService(UiModeManager.class);
        if (uiModeManager != null) {
            uiModeManager.getCurrentModeType();
        } else {
            int uiModeType = getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        }
        getPackageManager().hasSystemFeature("android.software.leanback");
        super.onCreate(bundle);
        // Diagnostics consent and delivery are bound to this app's settings before anything reads them.
        ConsentManager.init(this);

        // Read before the engine is built, so the engine starts knowing whether any saved sources
        // exist.
        boolean hasSources = !SourceRepository.getInstance(this).sources.isEmpty();
        ChannelSourceLoader sourceLoader = new ChannelSourceLoader(this, new ChannelCallback(this, 0));
        ChannelCallback channelCallback = new ChannelCallback(this, 1);
        AppContext appContext = new AppContext(this, channelCallback);
        List sources = StringsKt.isBlank("")
                ? EmptyCollections.EMPTY_LIST
                : CollectionsKt.listOf(new Playlist("bootstrap-default-source", "Default Source", "", StringsKt.isBlank("") ? null : "", null, null, null, false, false, null, null, null, null, null, null, 32752));

        SourceLoaderConfig config = new SourceLoaderConfig(17);

        // Unlike the theme, the font value is not trimmed, so " small" gives MEDIUM.
        String fontValue = fontPrefs.preferences.getString("app_font_size", null);
        FontSize fontSize;
        if (fontValue != null) {
            // The hash picks the candidate and equals confirms it. A string that shares a hash
            // with "small" or "large" but differs in text still gets MEDIUM.
            int hashCode = fontValue.hashCode();
            if (hashCode != 102742843) {
                if (hashCode == 109548807 && fontValue.equals("small")) {
                    fontSize = FontSize.SMALL;
                } else {
                    fontSize = FontSize.MEDIUM;
                }
            } else if (fontValue.equals("large")) {
                fontSize = FontSize.LARGE;
            } else {
                fontSize = FontSize.MEDIUM;
            }
        } else {
            fontSize = FontSize.MEDIUM;
        }

        // Bound references to this activity's cancel methods and to the two registries'
        // addListener, passed to the engine by name and descriptor.
        ChannelActionHandler scanCancel = new ChannelActionHandler(1, this, MainActivity.class, "cancelCapabilityScan", "cancelCapabilityScan(Ljava/lang/String;)V", 0, 0, 14);
        ChannelActionHandler previewCancel = new ChannelActionHandler(1, this, MainActivity.class, "cancelImportPreviewCache", "cancelImportPreviewCache(Ljava/lang/String;)V", 0, 0, 16);
        ChannelActionHandler registryListener = new ChannelActionHandler(1, ListenerRegistry.INSTANCE, ListenerRegistry.class, "addListener", "addListener(Lkotlin/jvm/functions/Function1;)Ljava/lang/AutoCloseable;", 0, 0, 17);
        ChannelActionHandler hubListener = new ChannelActionHandler(1, ObserverRegistry.INSTANCE, ObserverRegistry.class, "addListener", "addListener(Lkotlin/jvm/functions/Function1;)Ljava/lang/AutoCloseable;", 0, 0, 18);
        LifecycleScope lifecycleScope = LifecycleScopes.of(this);
        PlayerRequestHandler requestHandler = new PlayerRequestHandler(0, this);
        OverlayFactory overlayFactory = new OverlayFactory(this);
        ViewStateFactory viewStateFactory = new ViewStateFactory();

        // The engine gets the loader, preferences, font and theme, the saved-source flag, the
        // lifecycle scope and the callbacks built above.
        this.playerEngine = new PlayerEngine(sourceLoader, appContext, sources, config, settingsPrefs, fontSize, themeMode, hasSources, lifecycleScope, requestHandler, scanCancel, overlayFactory, previewCancel, registryListener, hubListener, viewStateFactory);

        Context applicationContext = getApplicationContext();

        PlayerEngine engine = this.playerEngine;
        if (engine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerEngine");
            throw null;
        }

        // The web server gets the application context and an adapter over the engine. onDestroy
        // stops it.
        this.localSourceWebServer = new LocalSourceWebServer(applicationContext, new ChannelPlayerAdapter(engine));
        engine = this.playerEngine;
        if (engine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerEngine");
            throw null;
        }

        UpdateChecker updateChecker = new UpdateChecker(applicationContext);
        ReleaseDownloader releaseDownloader = new ReleaseDownloader(this);
        LifecycleScope controllerScope = LifecycleScopes.of(this);

        // The controller is built over the engine and preferences, the update checker and
        // downloader, and references to this activity's methods for the file picker, the QR
        // screen, fullscreen, toasts and diagnostics consent.
        MainScreenController screenController = new MainScreenController(this, engine, localePrefs, settingsPrefs, updateChecker, releaseDownloader, controllerScope, new ValueMapper(24), new DispatchFunction(8, themePrefs), new DispatchFunction(9, fontPrefs), new FunctionReference(0, this, MainActivity.class, "openLocalPlaylistFilePicker", "openLocalPlaylistFilePicker()V", 0, 0, 4), new FunctionReference(0, this, MainActivity.class, "openLocalSourceWebQr", "openLocalSourceWebQr()V", 0, 0, 5), new FunctionReference(0, this, MainActivity.class, "selectNextLocalSourceWebQrAddress", "selectNextLocalSourceWebQrAddress()V", 0, 0, 6), new FunctionReference(0, this, MainActivity.class, "closeLocalSourceWebQr", "closeLocalSourceWebQr()V", 0, 0, 7), new ActivityCallback(this, 1, viewHelper), new ChannelActionHandler(1, this, MainActivity.class, "openLegalDocument", "openLegalDocument(Lxyz/nb9/xptv/feature/live/LegalDocument;)V", 0, 0, 10), new ChannelActionHandler(1, this, MainActivity.class, "setMobileFullscreen", "setMobileFullscreen(Z)V", 0, 0, 11), new ChannelActionHandler(1, this, MainActivity.class, "showRefreshToast", "showRefreshToast(Ljava/lang/String;)V", 0, 0, 12), new ChannelActionHandler(1, this, MainActivity.class, "requestDiagnosticsConsentForPlaybackFeedback", "requestDiagnosticsConsentForPlaybackFeedback(Lxyz/nb9/xptv/telemetry/PlaybackErrorTelemetryPayload;)V", 0, 0, 13), new ChannelActionHandler(1, this, MainActivity.class, "requestManualPlaybackFeedback", "requestManualPlaybackFeedback(Lxyz/nb9/xptv/telemetry/PlaybackFeedbackSnapshot;)V", 0, 0, 15), new FunctionReference(0, this, MainActivity.class, "requestDiagnosticsConsentFromSettings", "requestDiagnosticsConsentFromSettings()V", 0, 0, 8));

        this.activeController = screenController;
        // The back callback is registered with this activity as its lifecycle owner.
        this.backDispatcher().addCallback(this, new BackCallback(this));

        MainScreenController activeController = this.activeController;
        if (activeController != null) {
            // The controller's overlay becomes the whole content view, starting in portrait with
            // the system bars shown.
            this.setContentView(activeController.playerScreen);
            this.setMobileFullscreen(false);

            // The consent dialog opens when consent is still UNKNOWN, with no waiting request.
            if (ConsentManager.consentState() == ConsentState.UNKNOWN) {
                this.showDiagnosticsConsentDialog(null);
            }

            // Launched in this activity's lifecycle scope after the content view and any consent
            // dialog are set up.
            BuildersKt.launch(LifecycleScopes.of(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ImportContinuation(this, null, 11));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activeController");
            throw null;
        }
    }

    @Override
    public final void onDestroy() {
        MainScreenController activeController = this.activeController;
        if (activeController != null) {
            // The controller releases its resources before the jobs and server it may depend on
            // are torn down.
            activeController.releaseResources();
        }

        // Scan jobs are cancelled and the map is emptied without taking stateLock.
        Iterator scanJobIterator = this.capabilityScanJobs.values().iterator();
        while (scanJobIterator.hasNext()) {
            ((Job) scanJobIterator.next()).cancel(null);
        }
        this.capabilityScanJobs.clear();
        synchronized (this.stateLock) {
            // isDestroyed is set inside the same lock as the map cleanup, so code holding
            // stateLock sees either live maps or the destroyed flag with empty maps.
            this.isDestroyed = true;
            Iterator handleIterator = this.previewHandles.values().iterator();
            while (handleIterator.hasNext()) {
                ((CancellationSignal) handleIterator.next()).cancel();
            }
            this.previewHandles.clear();
            Iterator jobIterator = this.previewJobs.values().iterator();
            while (jobIterator.hasNext()) {
                ((Job) jobIterator.next()).cancel(null);
            }
            this.previewJobs.clear();
        }
        LocalSourceWebServer server = this.localSourceWebServer;
        if (server != null) {
            server.stop();
        }

        // Nulled after stopping, so a later openLocalSourceWebQr posts the "not available" event
        // instead of reaching a stopped server.
        this.localSourceWebServer = null;
        Toast toast = this.currentToast;
        if (toast != null) {
            toast.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Toasts are allowed again from here.
        this.isStarted = true;
        MainScreenController activeController = this.activeController;
        if (activeController != null) {
            ResourceHolder resourceHolder = activeController.playbackResources;
            // With the event fixed to ON_START, the action is RESUME_AFTER_BACKGROUND only when
            // resources are enabled and onStop released them; otherwise it is NONE.
            Lifecycle.Event event = Lifecycle.Event.ON_START;
            boolean enabled = (Boolean) resourceHolder.isEnabled.invoke();
            boolean releasedForBackground = resourceHolder.releasedForBackground;
            ResourceAction action = ResourceAction.NONE;
            if (enabled) {
                if (event == Lifecycle.Event.ON_STOP) {
                    action = ResourceAction.RELEASE_FOR_BACKGROUND;
                } else if (releasedForBackground) {
                    action = ResourceAction.RESUME_AFTER_BACKGROUND;
                }
            }

            // The flag is cleared whatever the action is, so one release in onStop yields at most
            // one resume.
            resourceHolder.releasedForBackground = false;
            // Ordinal 0 runs onStartPlayback, ordinal 2 runs onResumeAfterBackground, ordinal 1
            // runs nothing, and any other ordinal is unreachable.
            int actionOrdinal = action.ordinal();
            if (actionOrdinal != 0) {
                if (actionOrdinal != 1) {
                    if (actionOrdinal != 2) {
                        Assertions.unreachable();
                        return;
                    }
                    resourceHolder.onResumeAfterBackground.invoke();
                }
            } else {
                resourceHolder.onStartPlayback.invoke();
            }

            activeController.updatePending = true;
            PlayerOverlay playerScreen = activeController.playerScreen;
            ControllerTask refreshTask = activeController.refreshRunnable;
            // The runnable is removed before it is posted again, so repeated starts leave at most
            // one pending refresh, due one second later.
            playerScreen.removeCallbacks(refreshTask);
            activeController.checkPending = true;

            playerScreen.postDelayed(refreshTask, 1000L);
            UpdateController controller = activeController.updateController;
            long currentTime = ((Number) controller.clock.invoke()).longValue();
            long lastCheckTime = controller.store.preferences.getLong("last_check_at_millis", 0L);
            // Skips the check only when the time since the last check is from zero up to the
            // interval. With an interval of 10,000 ms, a last check at 1,000 and now at 5,000, the
            // elapsed 4,000 skips it. A clock that went back gives a negative gap, and a
            // never-stored time of 0 gives a gap equal to now; both run the check unless now is
            // under the interval.
            boolean shouldCheck = 0L <= (currentTime - lastCheckTime) && (currentTime - lastCheckTime) < controller.checkIntervalMillis;
            if (!shouldCheck) {
                controller.check(false);
            }
        }

        PlayerEngine engine = this.playerEngine;
        // onStop closes the QR screen, so it is reopened here to restart the server while the UI
        // still shows that screen.
        if (engine != null && engine.getUiState().screen == ScreenType.SOURCE_WEB_QR) {
            openLocalSourceWebQr();
        }
    }

    @Override
    public final void onStop() {
        // Further toasts are dropped, and the visible one is cancelled.
        this.isStarted = false;
        Toast toast = this.currentToast;
        if (toast != null) {
            toast.cancel();
        }
        this.currentToast = null;
        MainScreenController activeController = this.activeController;
        if (activeController != null) {
            boolean released;
            PlayerOverlay overlay = activeController.playerScreen;

            // Both pending flags are cleared and the refresh runnable is removed, so no refresh
            // runs while the activity is stopped.
            activeController.updatePending = false;
            activeController.checkPending = false;
            overlay.removeCallbacks(activeController.refreshRunnable);

            PlayerEngine appState = activeController.appState;

            // Playback pauses and the overlay's player layer is released before the background
            // release decision.
            appState.pausePlayback(null, true);
            ChannelPredicate.releasePlayerLayer(appState, overlay.getPlayerLayer());
            ResourceHolder resourceHolder = activeController.playbackResources;
            boolean enabled = (Boolean) resourceHolder.isEnabled.invoke();

            // Resources are released only when enabled. releasedForBackground records this so
            // onStart knows whether to resume them.
            ResourceAction action = !enabled ? ResourceAction.NONE : ResourceAction.RELEASE_FOR_BACKGROUND;

            released = action == ResourceAction.RELEASE_FOR_BACKGROUND;

            resourceHolder.releasedForBackground = released;
            if (released) {
                resourceHolder.onReleaseForBackground.invoke();
            }

            activeController.playbackEventHub.setActive(false);
        }

        PlayerEngine engine = this.playerEngine;
        // Closes the QR screen and stops the local server while in the background; onStart reopens
        // it if the UI still shows that screen.
        if (engine != null && engine.getUiState().screen == ScreenType.SOURCE_WEB_QR) {
            closeLocalSourceWebQr();
        }
        super.onStop();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus can bring the system bars back, so they are hidden again only when
        // fullscreen was last requested.
        if (hasFocus && this.isFullscreen) {
            setMobileFullscreen(true);
        }
    }

    public final void showToast(String message) {
        // Messages are dropped while stopped. Cancelling the previous toast means only the newest
        // message stays on screen.
        if (this.isStarted) {
            Toast toast = this.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.show();
            this.currentToast = toast;
        }
    }

    public final void setMobileFullscreen(boolean fullscreen) {
        this.isFullscreen = fullscreen;
        // Landscape sensor orientation in fullscreen, portrait sensor otherwise.
        int requestedOrientation = fullscreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // The orientation is compared first, so an unchanged request is not issued again.
        if (getRequestedOrientation() != requestedOrientation) {
            setRequestedOrientation(requestedOrientation);
        }
        // Content draws under the system bars only in fullscreen.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), !fullscreen);

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // The compat controller picks its implementation by SDK level.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);

        // In fullscreen a swipe shows the hidden bars for a moment without leaving fullscreen.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        if (fullscreen) {
            controller.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars());
        }
    }

    public final void handleBackPress() {
        MainScreenController activeController = this.activeController;
        // The controller gets the first chance; when it consumes the press, the double-back timer
        // is reset.
        if (activeController != null && activeController.handleBack()) {
            this.backPressState = new BackPressState(null);
            return;
        }

        // A second back press within two seconds exits; the first one shows a prompt.
        BackPressState backPressState = this.backPressState;
        long elapsedRealTime = SystemClock.elapsedRealtime();

        BackPressDecision decision;
        Long lastPress = backPressState.lastBackPressAt;
        // A first press at 10,000 ms stores 10,000 and prompts. A second at 11,500 is 1,500 later,
        // within 2,000, so the activity finishes and the state resets. At 12,500 the gap of 2,500
        // is too long, so it prompts again and stores 12,500. A gap of exactly 2,000 exits.
        if (lastPress != null && elapsedRealTime - lastPress <= 2000L) {
            decision = new BackPressDecision(new BackPressState(null), false, true);
        } else {
            decision = new BackPressDecision(new BackPressState(elapsedRealTime), true, false);
        }

        this.backPressState = decision.nextState;
        if (decision.exit) {
            finish();
        } else if (decision.showPrompt) {
            String prompt = getString(R.string.exit_double_back_prompt);
            showToast(prompt);
        }
    }

    public final void openLocalSourceWebQr() {
        LocalSourceWebServer server = this.localSourceWebServer;
        // Without a server, as after onDestroy, an error event is posted in place of the start
        // result.
        PlaybackEvent event = server != null ? server.start(false) : new PlaybackEvent("Local source web server is not available.", 3);
        MainScreenController activeController = this.activeController;
        if (activeController != null) {
            activeController.postEvent(event);
        } else {
            // Unlike selectNextLocalSourceWebQrAddress, a missing controller throws here instead
            // of dropping the event.
            Intrinsics.throwUninitializedPropertyAccessException("activeController");
            throw null;
        }
    }

    /** Moves the QR page to the server's next LAN address. */
    public final void selectNextLocalSourceWebQrAddress() {
        LocalSourceWebServer server = this.localSourceWebServer;
        PlaybackEvent event = server != null ? server.start(true) : new PlaybackEvent("Local source web server is not available.", 3);
        MainScreenController activeController = this.activeController;
        if (activeController != null) {
            activeController.postEvent(event);
        }
    }

    /** Opens the system document picker for any file; the result is imported by MediaSource kind 23. */
    public final void openLocalPlaylistFilePicker() {
        this.activityLauncher.launch(ANY_MIME_TYPES);
    }

    /** The settings entry for diagnostics: the consent dialog with no waiting request. */
    public final void requestDiagnosticsConsentFromSettings() {
        showDiagnosticsConsentDialog(null);
    }

    public final void closeLocalSourceWebQr() {
        // The server is stopped before the controller is told, through a kind-7 event with no
        // message, that the QR screen is closed.
        LocalSourceWebServer server = this.localSourceWebServer;
        if (server != null) {
            server.stop();
        }
        MainScreenController activeController = this.activeController;
        if (activeController != null) {
            activeController.postEvent(new PlaybackEvent(null, 7));
        }
    }

    public final void showDiagnosticsConsentDialog(ConsentRequest request) {
        // A new dialog is built only when none is recorded or the last one is no longer showing;
        // otherwise the call does nothing and the passed request is dropped.
        Dialog consentDialog = this.consentDialog;
        if (consentDialog == null || !consentDialog.isShowing()) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            AlertDialogParams params = builder.params;
            params.title = params.context.getText(R.string.diagnostics_consent_title);
            params.message = params.context.getText(R.string.diagnostics_consent_message);
            // Only the allow listener receives the waiting request; the deny listener gets only
            // the activity.
            AlertDialogBuilder configured = builder
                    .setPositiveButton(
                            R.string.diagnostics_consent_allow,
                            new ConsentAllowListener(this, 0, request))
                    .setNegativeButton(
                            R.string.diagnostics_consent_deny,
                            new ConsentDenyListener(2, this));
            // Cancelling the dialog, for example with back or an outside tap, goes to its own
            // listener, apart from the deny button.
            configured.params.onCancelListener = new ConsentDialogCancelListener(this, 0);
            AlertDialog dialog = configured.create();
            dialog.setOnDismissListener(new DismissListener(this, 0));
            dialog.show();
            // Recorded so later calls see this dialog while it is showing.
            this.consentDialog = dialog;
        }
    }
}
