/*
 * Builds and drives the player screen. The player frame holds the playback layer, both control
 * bars, the channel banner, the clock, the media info panel and the gesture indicator. Alongside
 * it sit a windowed browser, a choice popup and a fullscreen side menu, and the browser and the
 * side menu each own a source sheet. bindPlayback stores a Settings snapshot, picks preload
 * neighbours, steers the playback layer's slot switching, then rebinds the clock, bars, browser
 * and menu and relayouts. layoutOverlays places every child by hand from the view size and insets,
 * in either a fullscreen or a windowed branch. applyOverlayEvent tracks bar visibility and a 4000
 * ms auto-hide timer, while touch-down and back close open popups in a fixed order.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.common.VideoSize;

import java.time.ZonedDateTime;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import xyz.nb9.xptv.MainActivity;

/**
 * Root view of the player screen. Children added later draw above earlier ones.
 */
public final class PlayerOverlay extends FrameLayout {
    /**
     * Owns the video output. It is the bottom child of playerFrame and receives its touches
     * through fullscreenGestureController. It reports playback events back through the callbacks
     * wired in the constructor, and bindPlayback reconfigures it slot by slot on every bind.
     */
    public final PlaybackLayer playerLayer;
    /**
     * Receives the surface-mode preload list picked by bindPlayback, and receives an empty list
     * when this view detaches.
     */
    public final ListHolder listHolder;
    /**
     * Container for the video and everything drawn over it. In fullscreen layoutOverlays places it
     * across the whole screen; in windowed mode it goes inside the inset area. applyFrameStroke
     * replaces its background and clipping on most layout passes.
     */
    public final FrameLayout playerFrame;
    /**
     * Holds both control bars above playerLayer inside playerFrame, so the bars move and clip
     * together with the video frame.
     */
    public final FrameLayout overlayGroup;
    /**
     * Placed over the fitted video rectangle by layoutClock. It is shown only once the banner has
     * been shown for the current channel, and never while settings are open.
     */
    public final ClockView fullscreenClock;
    public final ChannelInfoView channelBar;
    /**
     * Drives channelBar through an InfoViewHandle. The detach, fullscreen-change and bind code
     * here read that handle's view and hideTask directly to cancel a pending hide and to hide the
     * banner.
     */
    public final ChannelInfoController statusController;
    /**
     * Track snapshots copied from playerLayer at the end of every bindPlayback. bindControlBars
     * hands them unchanged to both bars.
     */
    public DisplayInfo audioTrackState;
    public CueBuilder subtitleTrackState;
    public final PlaybackControlsView bottomControls;
    public final PlaybackControlsView topControls;
    /**
     * Starts GONE. bindControlBars fills it and brings it to the front only while
     * overlayState.mediaInfoVisible is set. An outside touch-down or a back press hides it again.
     */
    public final MediaInfoOverlay mediaInfoView;
    /**
     * Centred popup added to the root view. dismissChoicePopup clears pendingChannelSelection
     * together with it, and both touch-down and back close it before anything else.
     */
    public final SourcePicker choicePopup;
    /**
     * The fullscreen side menu. Its open, side, panel and source-sheet flags are read through the
     * private getters below. openGuide and applyFullscreenMenuGesture write these flags directly
     * and then invoke its stateListener.
     */
    public final FullscreenMenuView fullscreenMenu;
    public final FullscreenGestureController fullscreenGestureController;
    /**
     * Shared with windowedBrowser, which receives this same instance in the constructor.
     * consumeBack therefore resolves settings back steps against the pane the browser shows.
     */
    public final SettingsPaneView settingsPanel;
    /**
     * Windowed browser with tabs, lists, the settings pane and its own source sheet.
     * bindWindowedBrowser fills it and layoutOverlays places its root below the player frame.
     */
    public final MobileLayout windowedBrowser;

    /**
     * Selects the fullscreen or windowed branch of layoutOverlays and several bindings. In this
     * class it is written only by setMobileFullscreen, which also repeats the whole bind for the
     * new mode.
     */
    public boolean mobileFullscreen;
    /**
     * Null until the first bindPlayback. Methods that need a state skip their rebinding while it
     * is null, so a layout pass before the first bind only positions views.
     */
    public Settings currentState;
    /**
     * Current windowed browser section. SETTINGS hides the player frame, the banner and the clock,
     * and GUIDE widens the browser to the full screen width.
     */
    public MobileSection currentPanel;
    /**
     * Title passed to the settings pane. It is kept so that setMobileFullscreen can repeat
     * bindPlayback with the same three arguments.
     */
    public String sourceTitle;
    public FormatListener pendingChannelSelection;
    /**
     * Replaced as a whole by applyOverlayEvent. Its menu.visible flag decides control bar
     * visibility, and mediaInfoVisible decides whether outside touches and back close the media
     * panel.
     */
    public OverlayState overlayState;
    /**
     * Posted on bottomControls with a 4000 ms delay and removed from it by applyOverlayEvent.
     * Every post and removal goes through that one view.
     */
    public final AutoHideTask autoHideRunnable;
    /**
     * Render path of the label being shown, set by bindPlayback. SURFACE gives the windowed frame
     * square corners instead of a 24 radius.
     */
    public RenderMode renderMode;

    /**
     * System insets used as padding by layoutOverlays, by both bars and by the source sheets. They
     * start at 0, so layouts before any inset arrives use the margins alone.
     */
    public int topInset;
    public int bottomInset;
    public int leftInset;
    public int rightInset;

    /**
     * Host callbacks, each null until set through its setter. Among this file's methods, only
     * openGuide (onSectionSelected) and setMobileFullscreen (onFullscreenModeChanged) invoke one
     * directly, and both check it for null first.
     */
    public FormatListener onSectionSelected;
    public CloseListener onSettingsClicked;
    public CloseListener onNextChannelClicked;
    public CloseListener onPreviousChannelClicked;

    public FormatListener onSourceSelected;
    public CloseListener onSourceManagementClicked;
    public FormatListener onFavoriteClicked;
    public FormatListener onHideChannelClicked;
    public CloseListener onVideoScaleClicked;
    public FormatListener onManualPlaybackFeedbackRequested;
    public FormatListener onGroupSelected;
    public FormatListener onChannelClicked;
    public FormatListener onStreamVariantClicked;
    public FormatListener onSettingsActionRequested;
    public CloseListener onSettingsExitRequested;
    public CloseListener onSettingsBackRequested;
    public FormatListener onFullscreenModeChanged;
    public SelectionSettledListener onPlaybackSelectionSettled;
    public FormatListener onPlaybackSelectionCancelled;
    public CloseListener onReturnLiveRequested;
    public FormatListener onTimelineSeekRequested;
    public FormatListener onProgrammeIndexSelected;
    public FormatListener onProgrammeSelected;
    public FormatListener onAudioTrackSelectionChanged;
    public FormatListener onSubtitleSelectionChanged;
    public FormatListener onSourceEditClicked;
    public FormatListener onSourceRefreshClicked;
    public FormatListener onSourceDeleteClicked;
    public ProgressListener onSettingsTextSubmitted;
    public ProgressListener onAudioTrackSelectionCleared;
    public ProgressListener onSubtitleSelectionCleared;

    /**
     * Creates every child, wires the playback layer, the menus and both bars back to this view,
     * then adds the children in drawing order. Nothing is bound until bindPlayback supplies a
     * Settings snapshot.
     */
    public PlayerOverlay(MainActivity context) {
        super(context, null);
        // The palette is set from the system night flag before any child exists and before
        // setBackgroundColor reads Colors.current below. bindPlayback resolves it again from the
        // user's chosen theme.
        boolean nightModeActive = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        Colors.set(Colors.resolve(nightModeActive));
        this.playerLayer = new PlaybackLayer(context);
        this.listHolder = new ListHolder(context);
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(-16777216);
        // applyFrameStroke replaces this fill on layout passes that reach it, so the starting
        // colour lasts only until the first sized layout.
        this.playerFrame = frame;
        this.overlayGroup = new FrameLayout(context);
        this.fullscreenClock = new ClockView(context);
        this.channelBar = new ChannelInfoView(context);
        // channelBar is wrapped once. The controller, the detach code and setMobileFullscreen then
        // all reach the same view and the same hide task.
        InfoViewHandle channelBarHandle = new InfoViewHandle(this.channelBar);
        this.statusController = new ChannelInfoController(channelBarHandle);
        this.audioTrackState = new DisplayInfo();
        this.subtitleTrackState = new CueBuilder(null, null, 7);
        PlaybackControlsView bottomBar = new PlaybackControlsView(context, false);
        // Each bar gets its own action objects with the same codes, so a given button does the
        // same thing on either bar.
        bindSideMenuListeners(bottomBar);
        this.bottomControls = bottomBar;
        PlaybackControlsView topBar = new PlaybackControlsView(context, true);
        bindSideMenuListeners(topBar);
        this.topControls = topBar;
        MediaInfoOverlay mediaInfo = new MediaInfoOverlay(context, new SimpleAction(11), new SimpleAction(12), new SimpleAction(13));
        mediaInfo.setVisibility(View.GONE);
        mediaInfo.setOnCloseClicked(new PlayerAction(this, 5));
        this.mediaInfoView = mediaInfo;
        this.choicePopup = new SourcePicker(context);
        // The last argument refers to onFullscreenChromeOverlayStateChanged, which lets the menu
        // call back into this view. The forwarders before it carry the menu's other events to this
        // overlay.
        this.fullscreenMenu = new FullscreenMenuView(context, new EventForwarder(this, 21), new EventForwarder(this, 23), new PlayerAction(this, 7), new EventForwarder(this, 24), new EventForwarder(this, 25), new EventForwarder(this, 26), new EventForwarder(this, 3), new EventForwarder(this, 13), new FunctionReference(0, this, PlayerOverlay.class, "onFullscreenChromeOverlayStateChanged", "onFullscreenChromeOverlayStateChanged()V", 0, 0, 15));
        AudioManager audioManager = context.getSystemService(AudioManager.class);
        // Construction stops with IllegalArgumentException when the audio service is missing,
        // because the gesture controller below takes the AudioManager as a required argument.
        if (audioManager == null) {
            Intrinsics.throwIllegalArgument("Required value was null.");
            throw null;
        }
        // The platform touch slop, scaled for this display, is passed as a float to the gesture
        // controller as its movement threshold.
        float scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Besides plain actions, the controller gets references to
        // fullscreenGuideConsumesPlayerGesture, applyFullscreenMenuGesture and
        // showPlayerControlsTemporarily. These let its gestures consult and change this view's
        // fullscreen menu and bar state.
        this.fullscreenGestureController = new FullscreenGestureController(context, context, audioManager, this.playerLayer, scaledTouchSlop, new PlayerAction(this, 6), new PlayerAction(this, 8), new PlayerAction(this, 13), new FunctionReference(0, this, PlayerOverlay.class, "fullscreenGuideConsumesPlayerGesture", "fullscreenGuideConsumesPlayerGesture()Z", 0, 0, 17), new PlayerAction(this, 23), new EventForwarder(this, 28), new PlayerAction(this, 24), new PlayerAction(this, 25), new GestureFunctionReference(1, this, PlayerOverlay.class, "applyFullscreenMenuGesture", "applyFullscreenMenuGesture(Lxyz/nb9/xptv/feature/live/MobileFullscreenGestureAction;)V", 0, 0, 0), new PlayerAction(this, 0), new FunctionReference(0, this, PlayerOverlay.class, "showPlayerControlsTemporarily", "showPlayerControlsTemporarily()V", 0, 0, 16));
        this.settingsPanel = new SettingsPaneView(context, new EventForwarder(this, 0), new ActionHandler(this, 0), new PlayerAction(this, 1), new PlayerAction(this, 2));
        this.windowedBrowser = new MobileLayout(context, this.settingsPanel, new PlayerAction(this, 3), new EventForwarder(this, 1), new EventForwarder(this, 2), new PlayerAction(this, 4), new EventForwarder(this, 4), new EventForwarder(this, 5), new EventForwarder(this, 6), new EventForwarder(this, 7), new EventForwarder(this, 8), new EventForwarder(this, 9), new EventForwarder(this, 10), new EventForwarder(this, 11), new EventForwarder(this, 12), new FunctionReference(0, this, PlayerOverlay.class, "onBrowserSourcePickerStateChanged", "onBrowserSourcePickerStateChanged()V", 0, 0, 14));
        // Starting state: the first browser section comes from SectionDefaults and the bars count
        // as visible. renderMode and sourceTitle hold neutral values until bindPlayback replaces
        // them.
        this.currentPanel = SectionDefaults.INITIAL;
        this.overlayState = new OverlayState(new MenuInput(true), false);
        this.autoHideRunnable = new AutoHideTask(1, this);
        this.renderMode = RenderMode.TEXTURE;
        this.sourceTitle = "";
        setBackgroundColor(Colors.current.background);
        setOnClickListener(new ItemBinding(26, this));
        this.playerLayer.setOnVideoResolutionChanged(new ActionHandler(this, 1));
        this.playerLayer.setOnPlaybackTrackFormatChanged(new EventForwarder(this, 14));
        this.playerLayer.setOnAudioTrackStateChanged(new EventForwarder(this, 15));
        this.playerLayer.setOnAudioTrackSelectionChanged(new EventForwarder(this, 16));
        this.playerLayer.setOnAudioTrackSelectionCleared(new ActionHandler(this, 2));
        this.playerLayer.setOnSubtitleTrackStateChanged(new EventForwarder(this, 17));
        this.playerLayer.setOnSubtitleSelectionChanged(new EventForwarder(this, 18));
        this.playerLayer.setOnSubtitleSelectionCleared(new ActionHandler(this, 3));
        this.playerLayer.setOnActiveChannelChanged(new EventForwarder(this, 19));
        this.playerLayer.setOnPlaybackSelectionSettled(new SettledHandler(2, this));
        this.playerLayer.setOnPlaybackSelectionCancelled(new EventForwarder(this, 20));

        // Touches on the video go to the gesture controller instead of to the playback layer's own
        // handling.
        this.playerLayer.setOnTouchListener(this.fullscreenGestureController);
        // Children are added from bottom to top. Inside playerFrame the order is video, bar group,
        // banner, clock, media panel and gesture indicator. On the root it is frame, browser,
        // browser sheet, popup, side menu and menu sheet, so menus and sheets draw above the
        // video.
        this.playerFrame.addView(this.playerLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.overlayGroup.addView(this.bottomControls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        this.overlayGroup.addView(this.topControls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        this.playerFrame.addView(this.overlayGroup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.channelBar.setDensityScale(0.625f);
        // These banner params hold only until the first sized layout, when layoutOverlays installs
        // params for the chosen position and orientation.
        this.playerFrame.addView(this.channelBar, DensityUtils.infoParams(false, OverlayPosition.TOP_RIGHT));
        // Starting clock params only. layoutClock replaces them with top-start margins computed
        // from the fitted video rectangle, once a video size is known.
        FrameLayout.LayoutParams clockParams = new FrameLayout.LayoutParams(DensityUtils.scaledDp(66), DensityUtils.scaledDp(21), Gravity.TOP | Gravity.END);
        int margin = DensityUtils.scaledDp(14);
        clockParams.setMarginEnd(margin);
        clockParams.topMargin = margin;
        this.playerFrame.addView(this.fullscreenClock, clockParams);
        this.playerFrame.addView(this.mediaInfoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        this.playerFrame.addView(this.fullscreenGestureController.indicatorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(this.playerFrame);
        addView(this.windowedBrowser.root);
        // The 1×1 params are a placeholder. layoutOverlays gives the sheet real bounds while it is
        // open and sets it GONE otherwise; the same applies to the menu's sheet added last.
        addView(this.windowedBrowser.sourcePicker.view, new FrameLayout.LayoutParams(1, 1));
        addView(this.choicePopup, new FrameLayout.LayoutParams(DensityUtils.dp(360), DensityUtils.dp(420), Gravity.CENTER));
        this.choicePopup.setOnItemSelected(new EventForwarder(this, 22));
        addView(this.fullscreenMenu.container);
        addView(this.fullscreenMenu.sourcePicker.view, new FrameLayout.LayoutParams(1, 1));
        DensityUtils.attach(this);
    }

    public static boolean isFullscreenMenuOpen(PlayerOverlay overlay) {
        return overlay.getFullscreenMenuOpen();
    }

    /**
     * Target of the auto-hide timer. It applies AUTO_HIDE_EXPIRED and refreshes bar visibility
     * only while the fullscreen menu is closed; with the menu open only the stored state changes.
     */
    public static void onAutoHideExpired(PlayerOverlay overlay) {
        boolean show = !overlay.getFullscreenMenuOpen();
        overlay.applyOverlayEvent(OverlayEvent.AUTO_HIDE_EXPIRED, show);
    }

    public static void toggleSourcePicker(PlayerOverlay overlay) {
        // In fullscreen the toggle also counts as user interaction and acts on the menu's sheet.
        // In windowed mode it flips the browser's sheet without touching the bar state.
        if (overlay.mobileFullscreen) {
            overlay.onUserInteraction();
            overlay.setFullscreenSourcePickerOpen(!overlay.getFullscreenSourcePickerOpen());
        } else {
            overlay.setSourcePickerOpen(!overlay.getSourcePickerOpen());
        }
    }

    public static MenuSide fullscreenMenuSideOf(PlayerOverlay overlay) {
        return overlay.getFullscreenMenuSide();
    }

    /**
     * Windowed mode only asks the host to switch to the GUIDE section. In fullscreen, a menu
     * already open on any panel other than LINES is closed at its current side. Otherwise the menu
     * opens at its current side on the CHANNELS panel with its sheet closed. All fields are
     * written before stateListener runs, so the listener sees one consistent state.
     */
    public static void openGuide(PlayerOverlay overlay) {
        FullscreenMenuView menu = overlay.fullscreenMenu;
        if (!overlay.mobileFullscreen) {
            FormatListener listener = overlay.onSectionSelected;
            if (listener != null) {
                listener.invoke(MobileSection.GUIDE);
            }
        } else if (overlay.getFullscreenMenuOpen() && overlay.getFullscreenPanel() != FullscreenPanel.LINES) {
            menu.close(overlay.getFullscreenMenuSide());
        } else {
            MenuSide fullscreenMenuSide = overlay.getFullscreenMenuSide();
            if (!overlay.mobileFullscreen) {
                overlay.setMobileFullscreen(true);
            }
            menu.panel = FullscreenPanel.CHANNELS;
            menu.sourcePicker.open = false;
            menu.open = true;
            menu.side = fullscreenMenuSide;
            menu.stateListener.invoke();
        }
    }

    /**
     * True only in fullscreen while the menu is open on the GUIDE panel. The gesture controller
     * reads this through the function reference given in the constructor.
     */
    public static final boolean fullscreenGuideConsumesPlayerGesture(PlayerOverlay overlay) {
        if (overlay.mobileFullscreen) {
            boolean guideOpen = overlay.getFullscreenMenuOpen() && overlay.getFullscreenPanel() == FullscreenPanel.GUIDE;
            GestureConsumption consume = GestureConsumption.CONSUME_GUIDE_OPEN;
            if ((guideOpen ? consume : GestureConsumption.PASS_TO_FULLSCREEN) == consume) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bar visibility is refreshed only in fullscreen with the menu closed. The menu is rebound
     * when a state exists, and every child is then relaid out at the current size.
     */
    public static final void onFullscreenChromeOverlayStateChanged(PlayerOverlay overlay) {
        boolean show = !overlay.getFullscreenMenuOpen() && overlay.mobileFullscreen;
        overlay.applyOverlayEvent(OverlayEvent.FULLSCREEN_CHROME_OVERLAY_CHANGED, show);
        Settings state = overlay.currentState;
        if (state != null) {
            overlay.bindSideMenu(state);
        }
        overlay.layoutOverlays(overlay.getWidth(), overlay.getHeight());
    }

    private final boolean getFullscreenMenuOpen() {
        return fullscreenMenu.open;
    }

    private final MenuSide getFullscreenMenuSide() {
        return fullscreenMenu.side;
    }

    private final FullscreenPanel getFullscreenPanel() {
        return fullscreenMenu.panel;
    }

    private final boolean getFullscreenSourcePickerOpen() {
        return fullscreenMenu.sourcePicker.open;
    }

    private static void getPaletteBootstrap$annotations() {
    }

    /**
     * The windowed browser and the fullscreen menu each own a separate source sheet. These
     * accessors pick one or the other, and the windowed ones never affect the fullscreen sheet.
     */
    private final boolean getSourcePickerOpen() {
        return windowedBrowser.sourcePicker.open;
    }

    private final void setFullscreenSourcePickerOpen(boolean open) {
        fullscreenMenu.sourcePicker.setOpen(open);
    }

    private final void setSourcePickerOpen(boolean open) {
        windowedBrowser.sourcePicker.setOpen(open);
    }

    /** The browser's source sheet opened or closed: rebind the browser and place the sheet. */
    public final void onBrowserSourcePickerStateChanged() {
        Settings state = this.currentState;
        if (state != null) {
            bindWindowedBrowser(state, this.currentPanel);
        }
        // Layout runs even without a state, so the sheet is still shown or hidden at its new open
        // flag.
        layoutOverlays(getWidth(), getHeight());
    }

    /** Shows both control bars and restarts their auto-hide timer. */
    public final void showPlayerControlsTemporarily() {
        onUserInteraction();
    }

    /** A fullscreen edge swipe opens the menu at that edge, on its current panel. */
    public final void applyFullscreenMenuGesture(MobileFullscreenGestureAction action) {
        // Ignored outside fullscreen. Any action other than OPEN_MENU_RIGHT opens the menu on the
        // left, and the sheet is closed before stateListener runs.
        if (!this.mobileFullscreen) {
            return;
        }
        FullscreenMenuView menu = this.fullscreenMenu;
        menu.side = action == MobileFullscreenGestureAction.OPEN_MENU_RIGHT ? MenuSide.RIGHT : MenuSide.LEFT;
        menu.sourcePicker.open = false;
        menu.open = true;
        menu.stateListener.invoke();
    }

    /** Before a source or group picked in the fullscreen menu: its channel list jumps again once rebound. */
    public final void resetSelection() {
        this.fullscreenMenu.channelList.bound = false;
    }

    /**
     * Closes the menu at whatever side it currently occupies, leaving the side itself unchanged
     * for the next opening.
     */
    public static void closeFullscreenMenu(PlayerOverlay overlay) {
        MenuSide fullscreenMenuSide = overlay.getFullscreenMenuSide();
        overlay.fullscreenMenu.close(fullscreenMenuSide);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN triggers outside-tap dismissal. The event always continues to super
        // and is never consumed here.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The popup closes only for a touch outside both itself and its anchor view. A touch
            // on the anchor is left to the anchor's own click handling.
            SourcePicker picker = this.choicePopup;
            if (picker.getVisibility() == View.VISIBLE && !DensityUtils.hitTest(picker, event)) {
                View anchor = picker.anchorView;
                if (anchor == null || !DensityUtils.hitTest(anchor, event)) {
                    dismissChoicePopup();
                }
            }
            // The media panel hides for touches outside itself and outside the top bar's media
            // info button. The state change and the GONE visibility are applied together.
            boolean mediaInfoVisible = overlayState.mediaInfoVisible;
            PlaybackControlsView topBar = this.topControls;
            if (mediaInfoVisible) {
                View mediaInfo = this.mediaInfoView;
                if (!DensityUtils.hitTest(mediaInfo, event) && !DensityUtils.hitTest(topBar.mediaInfoButton, event)) {
                    applyOverlayEvent(OverlayEvent.HIDE_MEDIA_INFO, false);
                    mediaInfo.setVisibility(View.GONE);
                }
            }
            // Both source sheets treat the top bar's sourceButton as part of themselves, so a
            // touch on that button does not close a sheet ahead of the button's own click.
            if (getSourcePickerOpen() && !DensityUtils.hitTest(windowedBrowser.sourcePicker.view, event)
                    && !DensityUtils.hitTest(topBar.sourceButton, event)) {
                setSourcePickerOpen(false);
            }
            boolean fullscreenSourcePickerOpen = getFullscreenSourcePickerOpen();
            FullscreenMenuView menu = this.fullscreenMenu;
            if (fullscreenSourcePickerOpen && !DensityUtils.hitTest(menu.sourcePicker.view, event)
                    && !DensityUtils.hitTest(topBar.sourceButton, event)) {
                setFullscreenSourcePickerOpen(false);
            }
            // The side menu closes for touches outside its container, unless they land on the
            // bottom bar's menuButton, which is left to act on its own.
            if (getFullscreenMenuOpen() && !DensityUtils.hitTest(menu.container, event)
                    && !DensityUtils.hitTest(bottomControls.menuButton, event)) {
                menu.close(getFullscreenMenuSide());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Plain accessors for the host callbacks. Each returns whatever its setter stored last, or
     * null when none was set.
     */
    public final FormatListener getOnAudioTrackSelectionChanged() {
        return onAudioTrackSelectionChanged;
    }

    public final ProgressListener getOnAudioTrackSelectionCleared() {
        return onAudioTrackSelectionCleared;
    }

    public final FormatListener getOnChannelClicked() {
        return onChannelClicked;
    }

    public final FormatListener getOnFavoriteClicked() {
        return onFavoriteClicked;
    }

    public final FormatListener getOnFullscreenModeChanged() {
        return onFullscreenModeChanged;
    }

    public final FormatListener getOnGroupSelected() {
        return onGroupSelected;
    }

    public final FormatListener getOnHideChannelClicked() {
        return onHideChannelClicked;
    }

    public final FormatListener getOnManualPlaybackFeedbackRequested() {
        return onManualPlaybackFeedbackRequested;
    }

    public final CloseListener getOnNextChannelClicked() {
        return onNextChannelClicked;
    }

    public final FormatListener getOnPlaybackSelectionCancelled() {
        return onPlaybackSelectionCancelled;
    }

    public final SelectionSettledListener getOnPlaybackSelectionSettled() {
        return onPlaybackSelectionSettled;
    }

    public final CloseListener getOnPreviousChannelClicked() {
        return onPreviousChannelClicked;
    }

    public final FormatListener getOnProgrammeIndexSelected() {
        return onProgrammeIndexSelected;
    }

    public final FormatListener getOnProgrammeSelected() {
        return onProgrammeSelected;
    }

    public final CloseListener getOnReturnLiveRequested() {
        return onReturnLiveRequested;
    }

    public final FormatListener getOnSectionSelected() {
        return onSectionSelected;
    }

    public final FormatListener getOnSettingsActionRequested() {
        return onSettingsActionRequested;
    }

    public final CloseListener getOnSettingsBackRequested() {
        return onSettingsBackRequested;
    }

    public final CloseListener getOnSettingsClicked() {
        return onSettingsClicked;
    }

    public final CloseListener getOnSettingsExitRequested() {
        return onSettingsExitRequested;
    }

    public final ProgressListener getOnSettingsTextSubmitted() {
        return onSettingsTextSubmitted;
    }

    public final FormatListener getOnSourceDeleteClicked() {
        return onSourceDeleteClicked;
    }

    public final FormatListener getOnSourceEditClicked() {
        return onSourceEditClicked;
    }

    public final CloseListener getOnSourceManagementClicked() {
        return onSourceManagementClicked;
    }

    public final FormatListener getOnSourceRefreshClicked() {
        return onSourceRefreshClicked;
    }

    public final FormatListener getOnSourceSelected() {
        return onSourceSelected;
    }

    public final FormatListener getOnStreamVariantClicked() {
        return onStreamVariantClicked;
    }

    public final FormatListener getOnSubtitleSelectionChanged() {
        return onSubtitleSelectionChanged;
    }

    public final ProgressListener getOnSubtitleSelectionCleared() {
        return onSubtitleSelectionCleared;
    }

    public final FormatListener getOnTimelineSeekRequested() {
        return onTimelineSeekRequested;
    }

    public final CloseListener getOnVideoScaleClicked() {
        return onVideoScaleClicked;
    }

    public final PlaybackLayer getPlayerLayer() {
        return playerLayer;
    }

    /**
     * Bars show while the menu input is visible, in fullscreen also while the side menu is open,
     * and in either mode while the fullscreen sheet is open. Example: windowed mode with the input
     * hidden and the menu flagged open gives GONE, because the menu term counts only in
     * fullscreen.
     */
    public final void updateLayoutVisibility() {
        MenuInput menu = this.overlayState.menu;
        boolean fullscreen = this.mobileFullscreen;
        boolean fullscreenMenuOpen = getFullscreenMenuOpen();
        boolean fullscreenSourcePickerOpen = getFullscreenSourcePickerOpen();
        boolean menuVisible = menu.visible;
        if (fullscreen) {
            menuVisible = menuVisible || fullscreenMenuOpen;
        }
        boolean barsVisible = menuVisible || fullscreenSourcePickerOpen;
        this.bottomControls.setVisibility(barsVisible ? View.VISIBLE : View.GONE);
        this.topControls.setVisibility(barsVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Background is a rounded rectangle with a 1 dp stroke in the palette's stroke colour. The
     * outline follows this background, so clipping rounds the video's corners; a radius of 0 turns
     * clipping off altogether.
     */
    public final void applyFrameStroke(int radius) {
        int strokeColor = Colors.current.stroke;
        GradientDrawable background = DensityUtils.roundedRect(-16777216, radius);
        background.setStroke(DensityUtils.dp(1), strokeColor);
        View frame = this.playerFrame;
        frame.setBackground(background);
        frame.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        frame.setClipToOutline(radius > 0);
    }

    /**
     * Nothing happens until both sizes are positive, as before the first measure. onSizeChanged
     * calls this again once they are, and every bind calls it with the current size.
     */
    public final void layoutOverlays(int width, int height) {
        if (width > 0 && height > 0) {
            int pickerWidth = 1;
            // Portrait means taller than wide. It makes the banner compact and selects its
            // portrait layout params.
            boolean portrait = height > width;
            Settings state = this.currentState;
            OverlayPosition overlayPosition;
            // With no state, or no chosen position in the state, the banner defaults to TOP_RIGHT.
            if (state == null || (overlayPosition = state.overlayPosition) == null) {
                overlayPosition = OverlayPosition.TOP_RIGHT;
            }
            ChannelInfoView channelInfoView = this.channelBar;
            channelInfoView.setCompact(portrait);
            channelInfoView.setStyle(overlayPosition);
            OverlayPosition bottomBarPosition = OverlayPosition.BOTTOM_BAR;
            // Only BOTTOM_BAR gives the banner fixed dimensions (144, 0 and 72); any other
            // position clears them to null. applyStyle runs only when one of the three values
            // differs from what the banner holds, so repeated layouts do not restyle it.
            Integer bottomBarWidth = overlayPosition == bottomBarPosition ? 144 : null;
            Integer bottomBarOffset = overlayPosition == bottomBarPosition ? 0 : null;
            Integer bottomBarHeight = overlayPosition == bottomBarPosition ? 72 : null;
            if (!Intrinsics.areEqual(channelInfoView.bottomBarWidth, bottomBarWidth) || !Intrinsics.areEqual(channelInfoView.bottomBarOffset, bottomBarOffset)
                    || !Intrinsics.areEqual(channelInfoView.bottomBarHeight, bottomBarHeight)) {
                channelInfoView.bottomBarWidth = bottomBarWidth;
                channelInfoView.bottomBarOffset = bottomBarOffset;
                channelInfoView.bottomBarHeight = bottomBarHeight;
                channelInfoView.applyStyle();
            }
            channelInfoView.setLayoutParams(DensityUtils.infoParams(portrait, overlayPosition));
            // At the top, the banner sits below the top bar (8 + 48 dp before it is laid out) and leaves its buttons free.
            ((FrameLayout.LayoutParams) channelInfoView.getLayoutParams()).topMargin += overlayPosition == OverlayPosition.TOP_RIGHT ? Math.max(this.topControls.getBottom(), DensityUtils.dp(56)) : 0;
            boolean fullscreen = this.mobileFullscreen;
            SourcePicker picker = this.choicePopup;
            View topBar = this.topControls;
            View group = this.overlayGroup;
            FullscreenMenuView menu = this.fullscreenMenu;
            View frame = this.playerFrame;
            MobileLayout browser = this.windowedBrowser;
            if (fullscreen) {
                boolean menuOpen = getFullscreenMenuOpen();
                MenuSide menuSide = getFullscreenMenuSide();
                // The fullscreen menu takes 42.5% of the width, clamped to dp(260)..dp(525), then
                // again to 1..width so it never exceeds the screen. A width of 2000 gives 850
                // before the clamps.
                int menuWidth = RangesKt.coerceIn((int) (width * 0.425F), DensityUtils.dp(260), DensityUtils.dp(525));
                LayoutPlan plan;
                if (width > 0 && height > 0) {
                    if (!menuOpen) {
                        plan = new LayoutPlan(new Bounds(0, 0, width, height), null);
                    } else {
                        int clampedMenuWidth = RangesKt.coerceIn(menuWidth, 1, width);
                        // Side ordinal 0 pins the menu to the left edge and ordinal 1 to the
                        // right; width 2000 with an 850-wide menu puts it at x 1150. Any other
                        // ordinal stops the layout.
                        int ordinal = menuSide.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                Assertions.fail();
                                return;
                            }
                            plan = new LayoutPlan(new Bounds(0, 0, width, height), new Bounds(width - clampedMenuWidth, 0, clampedMenuWidth, height));
                        } else {
                            plan = new LayoutPlan(new Bounds(0, 0, width, height), new Bounds(0, 0, clampedMenuWidth, height));
                        }
                    }
                } else {
                    plan = new LayoutPlan(new Bounds(0, 0, 0, 0), null);
                }
                // The main bounds always cover the whole screen, so in fullscreen the side menu
                // draws over the video instead of shrinking it.
                frame.setVisibility(View.VISIBLE);
                browser.root.setVisibility(View.GONE);
                group.setVisibility(View.VISIBLE);
                updateLayoutVisibility();
                Bounds mainBounds = plan.main;
                DensityUtils.place(frame, mainBounds.x, mainBounds.y, mainBounds.width, mainBounds.height);
                Settings fullscreenState = this.currentState;
                if (fullscreenState != null) {
                    layoutClock(fullscreenState);
                }
                // Fullscreen uses square frame corners, and compact bars that add the system
                // insets.
                applyFrameStroke(0);
                layoutBottomControls(true);
                layoutTopControls(true);
                layoutMediaInfo();
                Bounds menuBounds = plan.menu;
                if (menuBounds != null) {
                    // The menu panel sits inside the menu bounds, inset on each side by the larger
                    // of dp(10) and that side's inset, and is never smaller than 1×1. With menuX
                    // 1150, no left inset and dp(10) equal to 28, it starts at 1178.
                    int menuX = menuBounds.x;
                    int minMarginX = DensityUtils.dp(10);
                    int minMarginY = DensityUtils.dp(10);
                    int panelLeft = Math.max(minMarginX, this.leftInset) + menuX;
                    int menuY = menuBounds.y;
                    int panelTop = Math.max(minMarginY, this.topInset) + menuY;
                    int panelRight = menuX + menuBounds.width - Math.max(minMarginX, this.rightInset);
                    int panelBottom = menuY + menuBounds.height - Math.max(minMarginY, this.bottomInset);
                    int rawWidth = panelRight - panelLeft;
                    int menuPanelWidth = rawWidth < 1 ? 1 : rawWidth;
                    int rawHeight = panelBottom - panelTop;
                    int menuPanelHeight = rawHeight < 1 ? 1 : rawHeight;
                    LinearLayout container = menu.container;
                    DensityUtils.place(container, panelLeft, panelTop, menuPanelWidth, menuPanelHeight);
                }
                // The windowed sheet is always hidden in fullscreen; only the menu's sheet can
                // show here.
                browser.sourcePicker.view.setVisibility(View.GONE);
                // Sheet width is the screen minus side insets and dp(24), at least 1 and at most
                // dp(250); the left edge sits dp(12) inside the left inset. Its top sits dp(8)
                // below the top bar, whose height counts as at least dp(48), and never above dp(8)
                // below the top inset.
                if (getFullscreenSourcePickerOpen()) {
                    int top = this.topInset;
                    int bottom = this.bottomInset;
                    int left = this.leftInset;
                    int right = this.rightInset;
                    int detailBarHeight = topBar.getHeight();
                    SettingsSheet sheet = menu.sourcePicker;
                    int bottomLimit = height - bottom - DensityUtils.dp(12);
                    int pickerLeft = DensityUtils.dp(12) + left;
                    int available = width - left - right - DensityUtils.dp(24);
                    if (available >= 1) {
                        pickerWidth = available;
                    }
                    int maxWidth = DensityUtils.dp(250);
                    if (maxWidth <= pickerWidth) {
                        pickerWidth = maxWidth;
                    }
                    int minBarHeight = DensityUtils.dp(48);
                    int barBottom = (detailBarHeight < minBarHeight ? minBarHeight : detailBarHeight) + top;
                    int pickerTop = DensityUtils.dp(8) + barBottom;
                    int minTop = DensityUtils.dp(8) + top;
                    if (pickerTop < minTop) {
                        pickerTop = minTop;
                    }
                    int pickerHeight = sheet.contentHeight();
                    // This final clamp keeps the sheet's bottom dp(8) above bottomLimit and
                    // overrides the minimum top. A sheet taller than the space below the bar
                    // therefore moves upward, over the bar if needed.
                    int maxTop = bottomLimit - pickerHeight - DensityUtils.dp(8);
                    int clampedTop = pickerTop > maxTop ? maxTop : pickerTop;
                    DensityUtils.place(sheet.view, pickerLeft, clampedTop, pickerWidth, pickerHeight);
                }
                // The popup is repositioned at the end of both branches, after the frame and bars
                // have their new params.
                picker.reposition();
                return;
            }
            // The windowed branch first hides the fullscreen menu and both sheets. The browser's
            // sheet is shown again at the end, only when it is open and the section is not
            // SETTINGS.
            group.setVisibility(View.VISIBLE);
            updateLayoutVisibility();
            menu.container.setVisibility(View.GONE);
            SettingsSheet browserSheet = browser.sourcePicker;
            View content = browser.root;
            browserSheet.view.setVisibility(View.GONE);
            menu.sourcePicker.view.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            // Rebinding the bars on every windowed pass also rebuilds the media panel while it is
            // shown.
            this.bottomControls.resetLayout();
            Settings windowedState = this.currentState;
            if (windowedState != null) {
                bindControlBars(windowedState);
            }
            // Usable area is the screen minus each inset and a further dp(10) on every side, never
            // below 1×1.
            int margin = DensityUtils.dp(10);
            int insetLeft = this.leftInset + margin;
            int insetTop = this.topInset + margin;
            int insetRight = this.rightInset + margin;
            int insetBottom = this.bottomInset + margin;
            int areaWidth = width - insetLeft - insetRight;
            if (areaWidth < 1) {
                areaWidth = 1;
            }
            int areaHeight = height - insetTop - insetBottom;
            if (areaHeight < 1) {
                areaHeight = 1;
            }
            boolean settingsSection = this.currentPanel == MobileSection.SETTINGS;
            // SETTINGS hides the video and lets the browser fill the whole area, on a square
            // background in the palette's background colour. The bars and media panel are not
            // repositioned in this case.
            if (settingsSection) {
                frame.setVisibility(View.GONE);
                DensityUtils.place(content, insetLeft, insetTop, areaWidth, areaHeight);
                content.setBackground(DensityUtils.roundedRect(Colors.current.background, 0));
            } else {
                frame.setVisibility(View.VISIBLE);
                int gap = DensityUtils.dp(8);
                // The frame takes 38% of the area height, but at least dp(246); an area height of
                // 2000 gives 760. The browser fills what is left below the frame after a dp(8)
                // gap.
                int frameHeight = (int) (areaHeight * 0.38f);
                int minFrameHeight = DensityUtils.dp(246);
                if (frameHeight < minFrameHeight) {
                    frameHeight = minFrameHeight;
                }
                DensityUtils.place(frame, insetLeft, insetTop, areaWidth, frameHeight);
                boolean guideSection = this.currentPanel == MobileSection.GUIDE;
                // GUIDE spans the browser from x 0 across the full screen width. Other sections
                // keep the inset area's left edge and width.
                DensityUtils.place(content, guideSection ? 0 : insetLeft, insetTop + frameHeight + gap, guideSection ? width : areaWidth, areaHeight - frameHeight - gap);
                Settings clockState = this.currentState;
                if (clockState != null) {
                    layoutClock(clockState);
                }
                GradientDrawable contentBackground;
                if (guideSection) {
                    // The guide background keeps the surface colour's RGB and replaces its alpha
                    // with 184 out of 255, with square corners. Other sections get an opaque
                    // surface with a 24 radius and a 1 dp stroke.
                    contentBackground = DensityUtils.roundedRect(Colors.current.surface & 0xffffff | RangesKt.coerceIn(184, 0, 255) << 24, 0);
                } else {
                    ColorScheme colors = Colors.current;
                    int surface = colors.surface;
                    int stroke = colors.stroke;
                    contentBackground = DensityUtils.roundedRect(surface, 24);
                    contentBackground.setStroke(DensityUtils.dp(1), stroke);
                }
                content.setBackground(contentBackground);
                // Surface rendering gets square frame corners and texture rendering a 24 radius.
                // This is set after the frame is placed, so the clip matches the new bounds.
                applyFrameStroke(this.renderMode == RenderMode.SURFACE ? 0 : 24);
                layoutBottomControls(false);
                layoutTopControls(false);
                layoutMediaInfo();
            }
            if (!settingsSection && getSourcePickerOpen()) {
                browserSheet.view.setVisibility(View.VISIBLE);
                // The sheet goes inside the frame, using the frame params set just above. Its left
                // edge is dp(12) in, and its width is the frame width minus dp(24), at least 1 and
                // at most dp(250). Its top is dp(8) below the bar, counted as at least dp(48),
                // then clamped so its bottom stays dp(8) above the frame's bottom.
                FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) frame.getLayoutParams();
                int frameLeft = frameParams.leftMargin;
                int frameTop = frameParams.topMargin;
                int frameWidth = frameParams.width;
                int frameHeight = frameParams.height;
                int barHeight = topBar.getHeight();
                int available = frameWidth - DensityUtils.dp(24);
                if (available < 1) {
                    available = 1;
                }
                int maxWidth = DensityUtils.dp(250);
                int sheetWidth = maxWidth <= available ? maxWidth : available;
                int minBarHeight = DensityUtils.dp(48);
                int barBottom = (barHeight < minBarHeight ? minBarHeight : barHeight) + frameTop;
                int sheetTop = DensityUtils.dp(8) + barBottom;
                int sheetHeight = browserSheet.contentHeight();
                int maxTop = frameTop + frameHeight - sheetHeight - DensityUtils.dp(8);
                int clampedTop = sheetTop > maxTop ? maxTop : sheetTop;
                DensityUtils.place(browserSheet.view, DensityUtils.dp(12) + frameLeft, clampedTop, sheetWidth, sheetHeight);
            }
            picker.reposition();
        }
    }

    /**
     * Returns true when back closed something here. The order is choice popup, media panel, either
     * source sheet, then fullscreen menu. With none of these open, only the SETTINGS section can
     * still take the press.
     */
    public final boolean consumeBack() {
        boolean choicePopupVisible = this.choicePopup.getVisibility() == View.VISIBLE;
        boolean mediaInfoVisible = this.overlayState.mediaInfoVisible;
        boolean sourcePickerOpen = getSourcePickerOpen();
        boolean fullscreenSourcePickerOpen = getFullscreenSourcePickerOpen();
        boolean fullscreenMenuOpen = getFullscreenMenuOpen();
        int action = (choicePopupVisible ? CloseAction.CLOSE_CHOICE_POPUP
                : mediaInfoVisible ? CloseAction.CLOSE_MEDIA_INFO
                : !sourcePickerOpen && !fullscreenSourcePickerOpen
                ? fullscreenMenuOpen ? CloseAction.CLOSE_FULLSCREEN_MENU : CloseAction.NONE : CloseAction.CLOSE_SOURCE_PICKERS).ordinal();
        // Branches follow the chosen action's ordinal: 0 dismisses the popup, 1 hides the media
        // panel, 2 closes both sheets, 3 closes the menu and 4 tries a settings back step. Any
        // other ordinal fails and returns false.
        if (action != 0) {
            if (action != 1) {
                FullscreenMenuView menu = this.fullscreenMenu;
                if (action != 2) {
                    if (action != 3) {
                        if (action == 4) {
                            // In SETTINGS the pane decides. Result ordinal 1 closes its detail
                            // view and rebinds it from its own stored state and language,
                            // returning true. Ordinals 0 and 2 return false so the host handles
                            // back, as does every other section.
                            if (this.currentPanel == MobileSection.SETTINGS) {
                                Settings state = this.currentState;
                                SettingsPaneView pane = this.settingsPanel;
                                int ordinal = pane.resolveBack(state).ordinal();
                                if (ordinal != 0) {
                                    if (ordinal == 1) {
                                        pane.detailOpen = false;
                                        Settings paneState = pane.state;
                                        if (paneState != null) {
                                            pane.bind(paneState, pane.language);
                                            return true;
                                        }
                                        return true;
                                    }
                                    if (ordinal != 2) {
                                        Assertions.fail();
                                        return false;
                                    }
                                }
                            }
                            return false;
                        }
                        Assertions.fail();
                        return false;
                    }
                    menu.close(getFullscreenMenuSide());
                    return true;
                }
                // Both sheets close together, and the browser and the side menu that host them are
                // rebound when a state exists.
                this.windowedBrowser.sourcePicker.setOpen(false);
                menu.sourcePicker.setOpen(false);
                Settings state = this.currentState;
                if (state != null) {
                    bindWindowedBrowser(state, this.currentPanel);
                    bindSideMenu(state);
                }
                return true;
            }
            applyOverlayEvent(OverlayEvent.HIDE_MEDIA_INFO, false);
            this.mediaInfoView.setVisibility(View.GONE);
            return true;
        }
        dismissChoicePopup();
        return true;
    }

    /**
     * Attaches this view's action objects to one bar. The constructor calls it once per bar,
     * before storing the bar in its field.
     */
    public final void bindSideMenuListeners(PlaybackControlsView view) {
        view.setOnMenuClicked(new PlayerAction(this, 9));
        view.setOnSourceClicked(new PlayerAction(this, 14));
        view.setOnLineClicked(new PlayerAction(this, 15));
        view.setOnAudioClicked(new PlayerAction(this, 16));
        view.setOnSubtitleClicked(new PlayerAction(this, 17));
        view.setOnFavoriteClicked(new PlayerAction(this, 18));
        view.setOnHideChannelClicked(new PlayerAction(this, 19));
        view.setOnAspectClicked(new PlayerAction(this, 20));
        view.setOnFeedbackClicked(new PlayerAction(this, 21));
        view.setOnMediaInfoClicked(new PlayerAction(this, 22));
        view.setOnSettingsClicked(new PlayerAction(this, 10));
        view.setOnReturnLiveClicked(new PlayerAction(this, 11));
        view.setOnFullscreenClicked(new PlayerAction(this, 12));
        view.setOnTimelineSeekRequested(new EventForwarder(this, 27));
    }

    /** Collects what the media info panel shows about the current playback, or null when nothing plays. */
    public final MediaInfo buildMediaInfo() {
        PlaybackLayer layer = this.playerLayer;
        // The candidate slot, when one exists, is described instead of the active one, so the
        // panel reflects a switch in progress.
        PlayerSession slot = layer.candidateSlot;
        if (slot == null) {
            slot = layer.activeSlot;
        }
        PlaybackSegment selection = slot.selection;
        Long delay = null;
        ManifestInfo stream;
        MediaInfo info;
        // Null when the slot has no line selection or no current line.
        if (selection != null && (stream = selection.getSource()) != null) {
            PlaybackEngine player = slot.engine;
            MediaInfoChange trackInfo;
            // Track info comes from the live engine when it has any, otherwise from the slot's
            // cached copy. Formats fall back from that track info to the slot's selected formats
            // in the same way.
            if (player == null || (trackInfo = player.getMediaInfo()) == null) {
                trackInfo = slot.mediaInfo;
            }
            SubtitleData formats = trackInfo.trackFormats;
            if (formats == null) {
                formats = slot.selectedFormats;
            }
            MediaLabel slotChannel = slot.channel;
            String channelName;
            if (slotChannel != null) {
                channelName = slotChannel.name;
            } else {
                channelName = null;
            }
            String name = channelName == null ? "" : channelName;
            ContainerType container = stream.container;
            CodecInfo codec = stream.codec;
            String url = stream.url;
            // Video size falls back from the track info to the engine's current size, then to
            // null. It is converted to a media3 VideoSize for display.
            Dimensions decodedSize = trackInfo.videoSize;
            if (decodedSize == null) {
                PlaybackEngine engine = slot.engine;
                VideoSize engineSize;
                if (engine != null && (engineSize = engine.getVideoSize()) != null) {
                    decodedSize = new Dimensions(engineSize.width, engineSize.height);
                } else {
                    decodedSize = null;
                }
            }
            VideoSize videoSize = decodedSize != null ? new VideoSize(decodedSize.width, decodedSize.height) : null;
            TrackFormat videoFormat;
            if (formats == null || (videoFormat = formats.videoFormat) == null) {
                videoFormat = slot.videoFormat;
            }
            TrackFormat audioFormat = formats != null ? formats.audioFormat : null;
            String trackDecoder = trackInfo.decoderName;
            // Decoder name and, below, bitrate fall back to the slot's own values when the track
            // info lacks them. A missing channel name becomes an empty string.
            String decoderName = trackDecoder == null ? slot.fallbackName : trackDecoder;
            // The media3 playback state of the slot (1 idle, 2 buffering, 3 ready, 4 ended).
            String playbackState = ObjectUtils.toDisplayString(slot.loadStage);
            boolean playing = slot.playing;
            PlaybackEngine bufferEngine = slot.engine;
            long bufferedPosition;
            // The buffered position is the play position plus what is buffered ahead of it; a
            // negative one is reported as 0.
            if (bufferEngine == null || (bufferedPosition = bufferEngine.getPositionMs() + bufferEngine.getBufferedDurationMs()) < 0L) {
                bufferedPosition = 0L;
            }
            long slotPosition = slot.position;
            PlaybackEngine positionEngine = slot.engine;
            long enginePosition;
            if (positionEngine != null) {
                enginePosition = positionEngine.getPositionMs();
            } else {
                enginePosition = 0L;
            }
            // The play position is the larger of the slot's and the engine's value.
            long position = Math.max(slotPosition, enginePosition);
            Long trackBitrate = trackInfo.bitrate;
            Long bitrate = trackBitrate == null ? slot.bitrate : trackBitrate;
            MediaExtras extras = trackInfo.extras;
            // The delay slot is left null here and filled in below from the state's channel
            // details.
            info = new MediaInfo(name, container, codec, url, videoSize, videoFormat, audioFormat, decoderName, playbackState, playing, bufferedPosition, position, bitrate, null, extras);
        } else {
            info = null;
        }
        if (info == null) {
            return null;
        }
        Settings state = this.currentState;
        if (state == null) {
            return info;
        }
        // The delay is looked up for the catchup target when the catchup belongs to the current
        // channel, otherwise for the current channel. The detail key is epgId, falling back to
        // tvgId, so a channel without an epgId is looked up by tvgId. Without a key or a matching
        // detail the delay stays null.
        MediaLabel channel = state.channel;
        CatchupInfo catchup = state.catchup;
        MediaLabel target;
        if (catchup != null) {
            // A catchup whose channel id differs from the current channel's is ignored. A catchup
            // without a target falls back to its own channel.
            if (!Intrinsics.areEqual(catchup.channel.id, channel != null ? channel.id : null)) {
                catchup = null;
            }
            if (catchup != null) {
                target = catchup.target;
                if (target == null) {
                    target = catchup.channel;
                }
            } else {
                target = null;
            }
        } else {
            target = null;
        }
        if (target != null) {
            channel = target;
        }
        if (channel != null) {
            Map details = state.channelDetails;
            String detailKey = channel.epgId;
            if (detailKey != null || (detailKey = channel.tvgId) != null) {
                ChannelDetail detail = (ChannelDetail) details.get(detailKey);
                if (detail != null) {
                    delay = detail.delayMs;
                }
            }
        }
        // The result copies every field of the first build and adds only the delay. With no state,
        // the first build is returned unchanged.
        return new MediaInfo(info.channel, info.mediaType, info.streamType, info.route, info.videoSize, info.videoFormat, info.audioFormat,
                info.decoderName, info.playbackState, info.playing, info.bufferedPositionMs, info.positionMs, info.networkSpeed, delay, info.stats);
    }

    /**
     * Clears the pending selection together with the popup, then relayouts at the current size.
     */
    public final void dismissChoicePopup() {
        this.pendingChannelSelection = null;
        this.choicePopup.dismiss();
        layoutOverlays(getWidth(), getHeight());
    }

    /**
     * Panel width is 86% of the frame width, clamped to dp(250)..dp(420). It is pinned top-start,
     * dp(12) in from the left and dp(12) below the top bar.
     */
    public final void layoutMediaInfo() {
        View view = this.mediaInfoView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        FrameLayout.LayoutParams params = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.LayoutParams frameLayoutParams = this.playerFrame.getLayoutParams();
        FrameLayout.LayoutParams frameParams = frameLayoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) frameLayoutParams : null;
        // While the frame's params still hold MATCH_PARENT (-1), max gives 1 and the panel falls
        // to its dp(250) minimum. A placed frame 1000 wide gives 860, which then goes through the
        // same clamp.
        int frameWidth = Math.max(frameParams != null ? frameParams.width : this.playerFrame.getWidth(), 1);
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = RangesKt.coerceIn((int) (frameWidth * 0.86f), DensityUtils.dp(250), DensityUtils.dp(420));
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.leftMargin = DensityUtils.dp(12);
        // The bar's height counts as at least dp(48), so the panel clears the bar even before the
        // bar has been measured.
        int detailBarHeight = this.topControls.getHeight();
        int minBarHeight = DensityUtils.dp(48);
        if (detailBarHeight < minBarHeight) {
            detailBarHeight = minBarHeight;
        }
        params.topMargin = DensityUtils.dp(12) + detailBarHeight;
        // The panel ends 12 dp above the frame's bottom, so it fits the player area.
        params.bottomMargin = DensityUtils.dp(12);
        view.setLayoutParams(params);
    }

    @Override
    public final void onAttachedToWindow() {
        // Attaching counts as user interaction, so the bars show and the auto-hide timer starts.
        super.onAttachedToWindow();
        onUserInteraction();
    }

    @Override
    public final void onDetachedFromWindow() {
        // The banner's pending hide and the gesture indicator's hide are removed before both views
        // are hidden, so neither runs after detach. The DETACHED event changes state without
        // refreshing bar visibility, any active gesture is dropped, and the surface preload list
        // is emptied.
        InfoViewHandle handle = this.statusController.viewHandle;
        View infoView = (ChannelInfoView) handle.view;
        infoView.removeCallbacks((DeferredTask) handle.hideTask);
        infoView.setVisibility(View.GONE);
        applyOverlayEvent(OverlayEvent.DETACHED, false);
        FullscreenGestureController gestures = this.fullscreenGestureController;
        gestures.activeGesture = null;
        View indicator = gestures.indicatorView;
        indicator.removeCallbacks(gestures.hideIndicatorTask);
        indicator.setVisibility(View.GONE);
        this.listHolder.update(EmptyCollections.INSTANCE);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Each size change relayouts with the new size; this is how the first sized layout
        // happens.
        super.onSizeChanged(w, h, oldw, oldh);
        layoutOverlays(w, h);
    }

    /**
     * Positions the bottom controls bar (bottomControls). Compact mode uses 10 dp margins and
     * windowed mode 8 dp. The bottom inset is added in both.
     */
    public final void layoutBottomControls(boolean compact) {
        View view = this.bottomControls;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        FrameLayout.LayoutParams params = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.leftMargin = compact ? DensityUtils.dp(10) : DensityUtils.dp(8);
        params.rightMargin = compact ? DensityUtils.dp(10) : DensityUtils.dp(8);
        params.bottomMargin = this.bottomInset + (compact ? DensityUtils.dp(10) : DensityUtils.dp(8));
        view.setLayoutParams(params);
    }

    /**
     * Compact mode adds the top inset because in fullscreen the frame spans the whole screen.
     * Windowed mode uses a plain dp(8), since the frame there is already placed below the inset.
     */
    public final void layoutTopControls(boolean compact) {
        View view = this.topControls;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        FrameLayout.LayoutParams params = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.gravity = Gravity.TOP;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.leftMargin = compact ? DensityUtils.dp(10) : DensityUtils.dp(8);
        params.rightMargin = compact ? DensityUtils.dp(10) : DensityUtils.dp(8);
        int topMargin;
        if (compact) {
            topMargin = DensityUtils.dp(10) + this.topInset;
        } else {
            topMargin = DensityUtils.dp(8);
        }
        params.topMargin = topMargin;
        view.setLayoutParams(params);
    }

    public final void bindPlayback(Settings state, MobileSection panel, String title) {
        // These fields are stored first because the clock, bar, browser and layout steps at the
        // end read them back.
        this.currentPanel = panel;
        this.sourceTitle = title;
        this.currentState = state;
        ThemeMode themeMode = state.theme;
        Context context = getContext();
        // The chosen theme and the system night flag together pick the palette. The palette is set
        // before any view below reads it.
        boolean nightMode = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        ColorScheme theme = ThemeHolder.resolve(themeMode, nightMode);
        Colors.set(theme);
        // The screen border is this view's background, so it follows a theme change too.
        setBackgroundColor(theme.background);
        ChannelInfoController info = this.statusController;
        // The controller keeps the new details. Entries with no logo and revision 0 are left out,
        // and the rest are sorted by key through a TreeMap, so the fingerprint does not depend on
        // map order.
        Map details = info.channelDetails = state.channelDetails;
        AbstractMap shownDetails = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) details.entrySet()) {
            ChannelDetail detail = (ChannelDetail) entry.getValue();
            if (detail.logo == null && detail.revision == 0) {
                continue;
            }
            shownDetails.put(entry.getKey(), entry.getValue());
        }
        Set sortedEntries = new TreeMap<>(shownDetails).entrySet();
        String fingerprint = CollectionsKt.joinToString(sortedEntries, "\u001e", "", "", -1, "...", new EntryFormatter(0));
        if (!Intrinsics.areEqual(info.fingerprint, fingerprint)) {
            // Channel details changed: drop cached logos and clear what the info bar shows.
            info.fingerprint = fingerprint;
            // Both cache maps and the banner's loaded-logo record are emptied. A request with null
            // data is then enqueued for the logo view, so an earlier load for that view is
            // superseded. The logo and name stay hidden until the banner binds again.
            LogoCache cache = info.logoCache;
            cache.entries.clear();
            cache.failures.clear();
            ChannelInfoView infoView = (ChannelInfoView) info.viewHandle.view;
            infoView.logoTarget.currentUrl = null;
            infoView.loadedLogos.clear();
            ImageView logoView = infoView.logoView;
            ImageLoader loader = PlaceholderDataSource.getSharedImageLoader(logoView.getContext());
            ImageRequest.Builder request = new ImageRequest.Builder(logoView.getContext());
            request.data(null);
            request.target(logoView);
            loader.enqueue(request.build());
            logoView.setVisibility(View.GONE);
            TextView nameView = infoView.nameView;
            nameView.setText("");
            nameView.setVisibility(View.GONE);
        }
        synchronized (Locks.LOCK) {
        }
        // With settings open, channel and catchup are treated as absent. No preloads are picked,
        // the render mode falls back to TEXTURE, the track selections are null, and the live
        // branch below stops playback.
        boolean settingsOpen = state.settingsOpen;
        MediaLabel channel = state.channel;
        if (settingsOpen) {
            channel = null;
        }
        CatchupInfo catchup = state.catchup;
        if (settingsOpen) {
            catchup = null;
        }
        MediaLabel displayLabel;
        // The shown label is the catchup target, else the catchup's channel, else the live
        // channel.
        if (catchup == null || (displayLabel = catchup.target) == null) {
            if (catchup != null) {
                displayLabel = catchup.channel;
            } else {
                displayLabel = channel;
            }
        }
        ChannelSets preloadSets;
        // Preloads are picked only for live playback; catchup, or no channel at all, gives two
        // empty lists.
        if (channel != null && catchup == null) {
            List channelList = state.channels;
            PreloadMode preloadMode = state.preloadMode;
            boolean allowSurface = state.allowSurface;
            boolean preloadCompat = state.compatMode;
            Iterable neighbours = EmptyCollections.INSTANCE;
            if (preloadMode != PreloadMode.DISABLED) {
                String currentUrl = channel.url;
                String currentId = channel.id;
                // The current channel is found by id and url, and its previous and next entries
                // wrap around. In a list of 5, index 0 gives previous 4 and next 1, and index 4
                // gives next 0. A channel not in the list, or a list of one, leaves no neighbours.
                if (channelList.size() > 1) {
                    Iterator iterator = channelList.iterator();
                    int index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        MediaLabel item = (MediaLabel) iterator.next();
                        if (Intrinsics.areEqual(item.id, currentId) && Intrinsics.areEqual(item.url, currentUrl)) {
                            break;
                        }
                        index++;
                    }
                    if (index != -1) {
                        int previous = (channelList.size() + (index - 1)) % channelList.size();
                        index++;
                        int next = index % channelList.size();
                        // Preload mode ordinal 0 keeps no neighbours, 1 the next, 2 the previous
                        // and 3 both. Any other ordinal aborts the whole bind before the views are
                        // updated.
                        int ordinal = preloadMode.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        Assertions.fail();
                                        return;
                                    }
                                    neighbours = ArraysKt.asList(new MediaLabel[]{(MediaLabel) channelList.get(previous), (MediaLabel) channelList.get(next)});
                                } else {
                                    neighbours = CollectionsKt.listOf(channelList.get(previous));
                                }
                            } else {
                                neighbours = CollectionsKt.listOf(channelList.get(next));
                            }
                        }
                        // A neighbour with the same id and url as the current channel, that is a
                        // duplicate entry of it, is dropped.
                        ArrayList others = new ArrayList<>();
                        for (Object o : neighbours) {
                            MediaLabel item = (MediaLabel) o;
                            if (Intrinsics.areEqual(item.id, currentId) && Intrinsics.areEqual(item.url, currentUrl)) {
                                continue;
                            }
                            others.add(o);
                        }
                        neighbours = others;
                    }
                }
            }
            // Only neighbours whose probe status is COMPLETE and whose kind is VIDEO stay
            // candidates; a channel never probed drops out here.
            ArrayList probed = new ArrayList<>();
            for (Object o : neighbours) {
                ProbeInfo probe = ((MediaLabel) o).metadata().probe;
                if ((probe != null ? probe.status : null) == ProbeStatus.COMPLETE && probe.kind == StreamKind.VIDEO) {
                    probed.add(o);
                }
            }
            ArrayList supported = new ArrayList<>();
            int probedCount = probed.size();
            int probedIndex = 0;
            // A neighbour is dropped when its selected segment has no sources, or when any one of
            // its sources requires an exclusive surface.
            candidates:
            while (probedIndex < probedCount) {
                Object o = probed.get(probedIndex);
                probedIndex++;
                MediaLabel item = (MediaLabel) o;
                List streams = PlaybackSegment.select(item).sources;
                if (!streams.isEmpty()) {
                    if (!streams.isEmpty()) {
                        int streamCount = streams.size();
                        int streamIndex = 0;
                        while (streamIndex < streamCount) {
                            Object streamRef = streams.get(streamIndex);
                            streamIndex++;
                            if (RenderBlock.requiresExclusiveSurface((ManifestInfo) streamRef)) {
                                continue candidates;
                            }
                        }
                    }
                    supported.add(o);
                }
            }
            // Duplicates by id and url keep their first occurrence. In a list of 2, previous and
            // next are the same channel, and it ends up once.
            HashSet seenKeys = new HashSet<>();
            ArrayList distinct = new ArrayList<>();
            int supportedCount = supported.size();
            int supportedIndex = 0;
            while (supportedIndex < supportedCount) {
                Object o = supported.get(supportedIndex);
                supportedIndex++;
                MediaLabel item = (MediaLabel) o;
                if (seenKeys.add(new ChannelKey(item.id, item.url))) {
                    distinct.add(o);
                }
            }
            // Texture preloads must resolve to TEXTURE under the compat setting. A channel that
            // resolves to SURFACE when forced with true is kept only if surfaces are allowed.
            ArrayList texturePreloads = new ArrayList<>();
            int distinctCount = distinct.size();
            int textureIndex = 0;
            while (textureIndex < distinctCount) {
                Object o = distinct.get(textureIndex);
                textureIndex++;
                MediaLabel item = (MediaLabel) o;
                ProbeInfo probe = item.metadata().probe;
                boolean needsSurface = probe != null && RenderBlock.of(item, true).renderMode == RenderMode.SURFACE;
                if (RenderBlock.of(item, preloadCompat).renderMode == RenderMode.TEXTURE && (!needsSurface || allowSurface)) {
                    texturePreloads.add(o);
                }
            }
            // Surface preloads need surfaces to be allowed and must resolve to SURFACE both when
            // forced and under the compat setting. With both lists built from the same distinct
            // set, a channel lands in at most one.
            ArrayList surfacePreloads = new ArrayList<>();
            int surfaceIndex = 0;
            while (surfaceIndex < distinctCount) {
                Object o = distinct.get(surfaceIndex);
                surfaceIndex++;
                MediaLabel item = (MediaLabel) o;
                if (allowSurface) {
                    ProbeInfo probe = item.metadata().probe;
                    if (probe != null && RenderBlock.of(item, true).renderMode == RenderMode.SURFACE && RenderBlock.of(item, preloadCompat).renderMode == RenderMode.SURFACE) {
                        surfacePreloads.add(o);
                    }
                }
            }
            // The texture list later becomes the layer's pending preloads, and the surface list
            // goes to listHolder.
            preloadSets = new ChannelSets(texturePreloads, surfacePreloads);
        } else {
            EmptyCollections emptySets;
            preloadSets = new ChannelSets(emptySets = EmptyCollections.INSTANCE, emptySets);
        }
        ChannelModel sourceInfo;
        // Source info and key come from the catchup when it carries them, else from the state.
        // Both are null while settings are open.
        if (!settingsOpen) {
            if (catchup != null) {
                sourceInfo = catchup.sourceInfo;
                if (sourceInfo == null) {
                    sourceInfo = state.sourceInfo;
                }
            } else {
                sourceInfo = state.sourceInfo;
            }
        } else {
            sourceInfo = null;
        }
        SourceKey sourceKey;
        if (!settingsOpen) {
            if (catchup != null) {
                sourceKey = catchup.sourceKey;
                if (sourceKey == null) {
                    sourceKey = state.sourceKey;
                }
            } else {
                sourceKey = state.sourceKey;
            }
        } else {
            sourceKey = null;
        }
        this.renderMode = displayLabel != null ? RenderBlock.of(displayLabel, state.compatMode).renderMode : RenderMode.TEXTURE;
        this.listHolder.update(preloadSets.preloadSurface);
        PlaybackLayer layer = this.playerLayer;
        List preloads = preloadSets.preloadTexture;
        ScaleMode videoScale = state.videoScale;
        AutoMode trackPreferences = state.trackPreferences;
        boolean compatMode = state.compatMode;
        Protocol playbackOptions = state.playbackOptions;
        EmptyCollections noPreloads = EmptyCollections.INSTANCE;
        Iterable slots = layer.slots;
        PlaybackOverlay transition = layer.overlay;
        // Layer options are assigned before any slot matching below. Every matches() call reads
        // layer.decoderMode and layer.streamProtocol, so moving these assignments later
        // would compare slots against the previous state.
        layer.scaleMode = videoScale;
        // Catchup track preferences and playback options, when present, override the state's
        // values before they reach the layer.
        if (catchup != null) {
            AutoMode catchupPreferences = catchup.trackPreferences;
            if (catchupPreferences != null) {
                trackPreferences = catchupPreferences;
            }
        }
        layer.decoderMode = trackPreferences;
        layer.useHwDecoder = compatMode;
        if (catchup != null) {
            Protocol catchupOptions = catchup.playbackOptions;
            if (catchupOptions != null) {
                playbackOptions = catchupOptions;
            }
        }
        layer.streamProtocol = playbackOptions;
        ChannelModel layerSourceInfo;
        if (catchup == null || (layerSourceInfo = catchup.sourceInfo) == null) {
            layerSourceInfo = sourceInfo;
        }
        layer.audioTrackSelection = layerSourceInfo;
        if (catchup != null) {
            SourceKey catchupKey = catchup.sourceKey;
            if (catchupKey != null) {
                sourceKey = catchupKey;
            }
        }
        layer.subtitleTrackSelection = sourceKey;
        // Each break out of this block ends the switching logic and continues with the track
        // snapshots and the banner update.
        selection:
        {
            if (catchup != null) {
                MediaLabel target = catchup.target;
                long requestId = catchup.requestId;
                RenderBlock resolution;
                if (target != null) {
                    resolution = RenderBlock.of(target, compatMode);
                } else {
                    resolution = null;
                }
                // A blocked catchup target is reported to the layer, and no switch starts.
                if ((resolution != null ? resolution.renderMode : null) == RenderMode.BLOCKED) {
                    layer.onChannelBlocked(resolution);
                    break selection;
                }
                if (target != null) {
                    PlayerSession primary = layer.activeSlot;
                    boolean primaryActive = primary.state == PlayerState.ACTIVE;
                    boolean primaryMatches = primary.matches(target, layer.decoderMode, layer.streamProtocol);
                    boolean hasProvisional = layer.candidateSlot != null;
                    boolean hasPending = layer.playbackState != null;
                    // When the active slot is ACTIVE and already matches the target, with no
                    // candidate and no pending state, the request settles at once as COMMITTED
                    // without any switch.
                    if (primaryActive && primaryMatches && !hasProvisional && !hasPending) {
                        SelectionSettledListener settled = layer.selectionSettledListener;
                        if (settled != null) {
                            settled.invoke(requestId, target, SettleReason.COMMITTED);
                        }
                        break selection;
                    }
                }
                // A target with the same media key as the last switch also settles at once as
                // COMMITTED.
                if (target != null && Intrinsics.areEqual(layer.lastMediaKey, MediaKey.of(target))) {
                    SelectionSettledListener settled = layer.selectionSettledListener;
                    if (settled != null) {
                        settled.invoke(requestId, target, SettleReason.COMMITTED);
                    }
                } else {
                    PositionInfo pending = layer.playbackState;
                    // A pending request with the same id only receives the new switchRequest, so
                    // rebinding an unchanged request does not restart it.
                    if (pending != null && pending.requestId == requestId) {
                        layer.switchRequest = catchup;
                    } else {
                        layer.cancelSwitchTimeout();
                        layer.clearCoverWait();
                        layer.pendingSeek = null;
                        boolean capturing;
                        // Whether a cover image can be reused is read before the resets below run.
                        if (transition.isCoverVisible() && transition.bitmap != null) {
                            capturing = true;
                        } else {
                            capturing = false;
                        }
                        long catchupId = catchup.requestId;
                        // A fresh pending state with this request id and every flag false marks
                        // the catchup switch as in progress.
                        layer.playbackState = new PositionInfo(catchupId, false, false, false, false, false, false, false, false);
                        layer.switchRequest = catchup;
                        layer.resetPendingSwitch();
                        layer.resetCoverCapture();
                        layer.releaseCandidate();
                        // The first switch freezes the active slot as origin when it is ACTIVE,
                        // keeping it at full volume in the foreground while the catchup loads. A
                        // later switch keeps the origin already frozen.
                        if (layer.previousSlot == null) {
                            PlayerSession origin = layer.activeSlot;
                            if (origin.state != PlayerState.ACTIVE) {
                                origin = null;
                            }
                            layer.previousSlot = origin;
                            if (origin != null) {
                                origin.setVolume(1.0F);
                                origin.setForeground(true);
                                origin.activate();
                            }
                        }
                        layer.lastSwitchElapsed = 0L;
                        layer.lastMediaKey = null;
                        layer.pendingKey = null;
                        layer.clearCoverImage();
                        if (capturing) {
                            layer.hasPendingMedia = true;
                            transition.showCover();
                        } else {
                            layer.clearCoverImage();
                        }
                        PlayerSession frozen = layer.previousSlot;
                        PlayerState frozenState = frozen != null ? frozen.state : null;
                        PlayerState active = PlayerState.ACTIVE;
                        // With an active origin, the cover is hidden and the capture view raised,
                        // with the status view above it. With a reusable cover, the cover and
                        // loading indicator are hidden. Otherwise loading is reset and shown.
                        if (frozenState == active) {
                            transition.hideCover();
                            PlayerSession frozenAgain = layer.previousSlot;
                            if ((frozenAgain != null ? frozenAgain.state : null) == active) {
                                View captureView = transition.imageView;
                                captureView.setVisibility(View.VISIBLE);
                                captureView.bringToFront();
                                transition.statusView.bringToFront();
                            }
                        } else if (capturing) {
                            transition.hideCover();
                            transition.hideLoading();
                        } else {
                            transition.hideLoading();
                            transition.showLoading();
                        }
                        PlayerSession frozenOrigin = layer.previousSlot;
                        if (frozenOrigin != null) {
                            if (frozenOrigin.state != active) {
                                frozenOrigin = null;
                            }
                            if (frozenOrigin != null) {
                                PlaybackLayer.logSwitchEventDefault(layer, "origin_frozen", frozenOrigin.channel, 4);
                            }
                        }
                        // startCatchup then begins the request at the catchup's own start
                        // position, after the origin has been logged.
                        layer.startCatchup(catchup, catchup.startPosition, 5000L);
                    }
                    if (target != null) {
                        PlayerSession frozenSlot = layer.previousSlot;
                        MediaLabel frozenChannel = frozenSlot != null ? frozenSlot.channel : null;
                        PlayerSession provisional = layer.candidateSlot;
                        // A target on the same stream as the origin or the candidate is played
                        // directly. Otherwise a candidate with this request id that matches gets
                        // the layer's current options and a commit attempt, and is activated only
                        // if it is still the candidate afterwards. Failing that, a matching
                        // PRELOAD slot is promoted or restarted, and with none a new candidate is
                        // prepared.
                        if (!PlaybackHelpers.isSameStream(target, frozenChannel, provisional != null ? provisional.channel : null, layer.useHwDecoder)) {
                            PlayerSession candidate = layer.candidateSlot;
                            if (candidate != null) {
                                Long candidateRequest = candidate.requestId;
                                if (candidateRequest != null && (candidateRequest.longValue() == requestId
                                        && candidate.matches(target, layer.decoderMode, layer.streamProtocol))) {
                                    candidate.setScaleMode(layer.scaleMode);
                                    candidate.setAudioTrackSelection(layer.audioTrackSelection);
                                    candidate.setSubtitleTrackSelection(layer.subtitleTrackSelection);
                                    layer.tryCommitCandidate(candidate);
                                    if (layer.candidateSlot == candidate) {
                                        candidate.activate();
                                    }
                                    break selection;
                                }
                                layer.releaseCandidate();
                            }
                            Iterator slotIterator = slots.iterator();
                            Object found;
                            PlayerSession slot;
                            do {
                                if (!slotIterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = slotIterator.next();
                                slot = (PlayerSession) found;
                            } while (slot.state != PlayerState.PRELOAD || !slot.matches(target, layer.decoderMode, layer.streamProtocol));
                            PlayerSession preloaded = (PlayerSession) found;
                            if (preloaded != null) {
                                layer.promoteOrRestartPreload(preloaded, target);
                            } else {
                                layer.prepareCandidate(target);
                            }
                        } else {
                            layer.playChannel(target);
                        }
                    }
                }
            } else {
                // Returning to live cancels any pending catchup switch that has a target.
                if (layer.switchRequest != null && layer.switchRequest.target != null) {
                    layer.cancelSwitch();
                }
                // No channel, which includes the settings-open case, stops playback. All switch
                // state is cleared, every slot stops, the primary slot becomes active again, cover
                // and loading are hidden, and track listeners are notified.
                if (channel == null) {
                    layer.pendingChannels = noPreloads;
                    layer.audioTrackSelection = null;
                    layer.subtitleTrackSelection = null;
                    layer.cancelSwitchTimeout();
                    layer.releasePreloads();
                    layer.clearCoverWait();
                    layer.resetPendingSwitch();
                    layer.resetCoverCapture();
                    layer.resetStats();
                    layer.playbackState = null;
                    layer.switchRequest = null;
                    layer.previousSlot = null;
                    layer.pendingSeek = null;
                    layer.lastMediaKey = null;
                    layer.pendingKey = null;
                    layer.switchState = new SwitchState(null, null, null);
                    for (PlayerSession slot : (Iterable<PlayerSession>) slots) {
                        slot.stop(false);
                    }
                    layer.activeSlot = layer.primarySlot;
                    layer.candidateSlot = null;
                    transition.hideCover();
                    layer.clearCoverImage();
                    transition.hideLoading();
                    layer.clearCoverImage();
                    layer.notifyAudioTrackState();
                    layer.notifySubtitleTrackState();
                    layer.clearCoverImage();
                } else {
                    // Live blocking is checked with useHwDecoder, which was set from compatMode
                    // above.
                    RenderBlock resolution = RenderBlock.of(channel, layer.useHwDecoder);
                    if (resolution.renderMode == RenderMode.BLOCKED) {
                        layer.onChannelBlocked(resolution);
                        break selection;
                    }
                    // Rebinding the channel of the last switch only resumes the active slot, shows
                    // loading and clears the pending preloads.
                    if (Intrinsics.areEqual(layer.lastMediaKey, MediaKey.of(channel))) {
                        layer.pendingChannels = noPreloads;
                        layer.resumeActive();
                        transition.showLoading();
                    } else {
                        layer.lastMediaKey = null;
                        MediaLabel primaryChannel = layer.activeSlot.channel;
                        PlayerSession provisional = layer.candidateSlot;
                        // A channel on the same stream as the active or candidate slot is played
                        // directly, with no preloads.
                        if (PlaybackHelpers.isSameStream(channel, primaryChannel, provisional != null ? provisional.channel : null, layer.useHwDecoder)) {
                            layer.pendingChannels = noPreloads;
                            layer.playChannel(channel);
                        } else {
                            layer.pendingChannels = preloads;
                            PlayerSession primarySession = layer.activeSlot;
                            // Otherwise the texture preloads become pending. If the active slot is
                            // not already ACTIVE on this channel, a switch is prepared: a matching
                            // candidate gets the state's options and a commit attempt, then plans
                            // preloads if it is still the candidate. A candidate that does not
                            // match is released.
                            if (primarySession.state != PlayerState.ACTIVE || !primarySession.matches(channel, layer.decoderMode, layer.streamProtocol)) {
                                PlayerSession provisionalSession = layer.candidateSlot;
                                if (provisionalSession != null) {
                                    if (provisionalSession.matches(channel, layer.decoderMode, layer.streamProtocol)) {
                                        provisionalSession.setScaleMode(videoScale);
                                        provisionalSession.setAudioTrackSelection(sourceInfo);
                                        provisionalSession.setSubtitleTrackSelection(layer.subtitleTrackSelection);
                                        layer.tryCommitCandidate(provisionalSession);
                                        if (layer.candidateSlot == provisionalSession) {
                                            provisionalSession.activate();
                                            layer.planPreloads(preloads, false);
                                        }
                                        break selection;
                                    }
                                    layer.releaseCandidate();
                                }
                                Iterator slotIterator = slots.iterator();
                                Object found;
                                PlayerSession slot;
                                do {
                                    if (!slotIterator.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = slotIterator.next();
                                    slot = (PlayerSession) found;
                                } while (slot.state != PlayerState.PRELOAD || !slot.matches(channel, layer.decoderMode, layer.streamProtocol));
                                // A matching PRELOAD slot is promoted, and a new request is opened
                                // first when none is pending. Without such a slot, a pending
                                // request, or a still-visible cover for the same pending key,
                                // reuses the current request. Otherwise a new request is opened
                                // and a candidate prepared.
                                PlayerSession preloadSession = (PlayerSession) found;
                                PositionInfo pending = layer.playbackState;
                                if (preloadSession != null) {
                                    if (pending != null) {
                                        layer.resetCoverCapture();
                                        layer.promoteOrRestartPreload(preloadSession, channel);
                                    } else {
                                        // Each new request advances the sequence counter, so a
                                        // counter at 7 opens request 8, and records the channel's
                                        // media key as switchKey.
                                        layer.sequenceCounter.value += 1L;
                                        layer.switchKey = MediaKey.of(channel);
                                        layer.hasPendingMedia = false;
                                        layer.beginRequest(channel, layer.sequenceCounter.value, preloadSession);
                                        layer.promoteOrRestartPreload(preloadSession, channel);
                                    }
                                } else if (pending != null) {
                                    layer.resetCoverCapture();
                                    layer.prepareCandidate(channel);
                                } else if (Intrinsics.areEqual(layer.pendingKey, MediaKey.of(channel)) && layer.overlay.isCoverVisible()) {
                                    layer.pendingKey = null;
                                    layer.hasPendingMedia = true;
                                    layer.prepareCandidate(channel);
                                } else {
                                    layer.resetPendingSwitch();
                                    layer.sequenceCounter.value += 1L;
                                    layer.switchKey = MediaKey.of(channel);
                                    layer.hasPendingMedia = false;
                                    layer.beginRequest(channel, layer.sequenceCounter.value, layer.candidateSlot);
                                    layer.prepareCandidate(channel);
                                }
                            } else {
                                // The active slot already plays this channel. Any candidate is
                                // released while keeping the primary surface, and the state's
                                // options are reapplied to the active slot at full volume in the
                                // foreground. The cover is then cleared, track listeners notified
                                // and preloads planned.
                                layer.resetPendingSwitch();
                                PlayerSession provisionalSession = layer.candidateSlot;
                                if (provisionalSession != null) {
                                    provisionalSession.release(ReleaseReason.PRESERVE_PRIMARY_SURFACE_FOR_REUSE);
                                }
                                layer.candidateSlot = null;
                                layer.activeSlot.setScaleMode(videoScale);
                                layer.activeSlot.setAudioTrackSelection(sourceInfo);
                                layer.activeSlot.setSubtitleTrackSelection(layer.subtitleTrackSelection);
                                layer.activeSlot.setVolume(1.0f);
                                layer.activeSlot.setForeground(true);
                                layer.activeSlot.activate();
                                layer.resetCoverCapture();
                                transition.hideCover();
                                layer.clearCoverImage();
                                layer.notifyAudioTrackState();
                                layer.notifySubtitleTrackState();
                                layer.planPreloads(preloads, false);
                            }
                        }
                    }
                }
            }
        }
        // Snapshots are taken after the layer was reconfigured, so the bars bound below see the
        // tracks of the new selection.
        this.audioTrackState = this.playerLayer.getAudioTrackState();
        this.subtitleTrackState = this.playerLayer.getSubtitleTrackState();
        ChannelInfoController statusController = this.statusController;
        // The banner is hidden while settings are open or the SETTINGS section is shown. Its
        // channel comes straight from the state, not from the locals cleared above.
        boolean statusOnly = state.settingsOpen || this.currentPanel == MobileSection.SETTINGS;
        MediaLabel effectiveChannel = ChannelSelection.effectiveChannel(state.channel, state.catchup);
        ChannelTracker tracker = statusController.tracker;
        InfoViewHandle handle = statusController.viewHandle;
        boolean visible = ((ChannelInfoView) handle.view).getVisibility() == View.VISIBLE;
        ChannelKey channelKey;
        if (effectiveChannel != null) {
            channelKey = ChannelKey.of(effectiveChannel);
        } else {
            channelKey = null;
        }
        RefreshDecision decision;
        if (!statusOnly && effectiveChannel != null) {
            tracker.channel = effectiveChannel;
            // A new channel key shows the banner and resets its cached video size and format. The
            // same key refreshes it only while it is visible.
            if (!Intrinsics.areEqual((ChannelKey) tracker.currentKey, channelKey)) {
                tracker.currentKey = channelKey;
                tracker.shownKey = null;
                decision = new RefreshDecision(RefreshMode.SHOW, true);
            } else {
                decision = new RefreshDecision(visible ? RefreshMode.REFRESH : RefreshMode.NONE);
            }
        } else {
            // While hidden, the current key still follows the channel. shownKey is cleared only
            // when there is no channel, so leaving settings on the same channel does not show the
            // banner again.
            tracker.channel = null;
            tracker.currentKey = channelKey;
            if (effectiveChannel == null) {
                tracker.shownKey = null;
            }
            decision = new RefreshDecision(RefreshMode.HIDE);
        }
        // The channel number is the 1-based position of the tracked channel's id in the state's
        // list: the third entry gives 3. An id not found gives no number.
        MediaLabel trackedChannel = (MediaLabel) tracker.channel;
        String channelNumber;
        if (trackedChannel != null) {
            List allChannels = state.channels;
            Iterator channelIterator = allChannels.iterator();
            int position = 0;
            while (true) {
                if (!channelIterator.hasNext()) {
                    position = -1;
                    break;
                }
                if (Intrinsics.areEqual(((MediaLabel) channelIterator.next()).id, trackedChannel.id)) {
                    break;
                }
                position++;
            }
            Number number = position;
            if (position < 0) {
                number = null;
            }
            if (number != null) {
                channelNumber = String.valueOf(number.intValue() + 1);
            } else {
                channelNumber = null;
            }
        } else {
            channelNumber = null;
        }
        statusController.channelNumber = channelNumber;
        if (decision.reset) {
            statusController.videoSize = null;
            statusController.videoFormat = null;
        }
        // Mode ordinal 1 hides the banner, 2 binds it and shows it fully opaque, 3 refreshes it,
        // and 0 leaves it as it is.
        int ordinal = decision.mode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        Assertions.fail();
                        return;
                    }
                    statusController.refresh();
                } else {
                    MediaLabel shownChannel = (MediaLabel) tracker.channel;
                    if (shownChannel == null) {
                        Intrinsics.throwIllegalArgument("Required value was null.");
                        return;
                    }
                    statusController.bindChannel(shownChannel);
                    View infoView = (ChannelInfoView) handle.view;
                    infoView.setVisibility(View.VISIBLE);
                    infoView.setAlpha(1.0F);
                    ChannelKey shownChannelKey = ChannelKey.of(shownChannel);
                    InfoViewHandle hideHandle = statusController.viewHandle;
                    View hideView = (ChannelInfoView) hideHandle.view;
                    DeferredTask hideTask = (DeferredTask) hideHandle.hideTask;
                    hideView.removeCallbacks(hideTask);
                    // A new 3500 ms hide is posted only when the tracker's shownKey already equals
                    // this channel's key. Otherwise the earlier hide is just removed.
                    if (shownChannelKey.equals((ChannelKey) statusController.tracker.shownKey)) {
                        hideView.postDelayed(hideTask, 3500L);
                    }
                }
            } else {
                View infoView = (ChannelInfoView) handle.view;
                infoView.removeCallbacks((DeferredTask) handle.hideTask);
                infoView.setVisibility(View.GONE);
            }
        }
        // Dependent views are bound in this order, and layout runs last so it places views whose
        // content is already bound.
        layoutClock(state);
        bindControlBars(state);
        bindWindowedBrowser(state, panel);
        bindSideMenu(state);
        layoutOverlays(getWidth(), getHeight());
    }

    /**
     * Positions and shows the clock from the last video size reported to the banner controller and
     * the state's clock settings.
     */
    public final void layoutClock(Settings state) {
        MediaLabel visibleChannel = state.channel;
        ClockPosition anchor = state.clockPosition;
        VideoRect videoRect = null;
        ChannelKey visibleChannelKey;
        if (visibleChannel != null) {
            visibleChannelKey = ChannelKey.of(visibleChannel);
        } else {
            visibleChannelKey = null;
        }
        ChannelInfoController info = this.statusController;
        VideoSize lastVideoSize = info.videoSize;
        // Nothing is placed until a video size has been seen. The frame size comes from its
        // params, falling back to its measured size; a MATCH_PARENT param (-1) counts as 0, which
        // also leaves the rectangle unset.
        if (lastVideoSize != null) {
            View frame = this.playerFrame;
            ViewGroup.LayoutParams widthLayoutParams = frame.getLayoutParams();
            FrameLayout.LayoutParams widthParams;
            if (widthLayoutParams instanceof FrameLayout.LayoutParams) {
                widthParams = (FrameLayout.LayoutParams) widthLayoutParams;
            } else {
                widthParams = null;
            }
            int width;
            if (widthParams != null) {
                width = widthParams.width;
            } else {
                width = frame.getWidth();
            }
            if (width < 0) {
                width = 0;
            }
            ViewGroup.LayoutParams heightLayoutParams = frame.getLayoutParams();
            FrameLayout.LayoutParams heightParams;
            if (heightLayoutParams instanceof FrameLayout.LayoutParams) {
                heightParams = (FrameLayout.LayoutParams) heightLayoutParams;
            } else {
                heightParams = null;
            }
            int height;
            if (heightParams != null) {
                height = heightParams.height;
            } else {
                height = frame.getHeight();
            }
            if (height < 0) {
                height = 0;
            }
            int videoWidth = lastVideoSize.width;
            int videoHeight = lastVideoSize.height;
            ScaleMode scale = state.videoScale;
            if (width > 0 && height > 0 && videoWidth > 0 && videoHeight > 0) {
                // CROP and STRETCH fill the whole frame. Other modes fit the scale's fixed ratio,
                // or the video's own ratio, centred inside it. A 1600×900 frame with a 4:3 video
                // gives a 1200-wide rectangle at x 200, and a 1000×1000 frame with 16/9 gives a
                // 562-high one at y 219.
                if (scale != ScaleMode.CROP && scale != ScaleMode.STRETCH) {
                    float frameWidth = width;
                    float frameHeight = height;
                    float frameRatio = frameWidth / frameHeight;
                    Float fixedRatio = PlaybackHelpers.aspectRatio(scale);
                    float ratio;
                    if (fixedRatio != null) {
                        ratio = fixedRatio;
                    } else {
                        ratio = (float) videoWidth / videoHeight;
                    }
                    if (ratio >= frameRatio) {
                        int fitted = RangesKt.coerceIn(Math.round(frameWidth / ratio), 1, height);
                        videoRect = new VideoRect(0, (height - fitted) / 2, width, fitted);
                    } else {
                        int fitted = RangesKt.coerceIn(Math.round(frameHeight * ratio), 1, width);
                        videoRect = new VideoRect((width - fitted) / 2, 0, fitted, height);
                    }
                } else {
                    videoRect = new VideoRect(0, 0, width, height);
                }
            }
        }
        ClockView clock = this.fullscreenClock;
        if (videoRect != null) {
            // The clock box is scaledDp(66) by scaledDp(21), kept scaledDp(14) inside the video
            // rectangle. Anchor ordinals 0, 2 and 4 align it right and 1 and 3 left; 0 to 2 put it
            // at the top, 3 and 4 at the bottom.
            int clockWidth = DensityUtils.scaledDp(66);
            int clockHeight = DensityUtils.scaledDp(21);
            int margin = DensityUtils.scaledDp(14);
            int top = videoRect.top;
            int left = videoRect.left;
            int horizontalOrdinal = anchor.ordinal();
            int x;
            if (horizontalOrdinal != 0) {
                if (horizontalOrdinal != 1) {
                    if (horizontalOrdinal == 2) {
                        x = left + videoRect.width - clockWidth - margin;
                    } else if (horizontalOrdinal != 3) {
                        if (horizontalOrdinal != 4) {
                            Assertions.fail();
                            return;
                        }
                        x = left + videoRect.width - clockWidth - margin;
                    } else {
                        x = left + margin;
                    }
                } else {
                    x = left + margin;
                }
            } else {
                x = left + videoRect.width - clockWidth - margin;
            }
            int verticalOrdinal = anchor.ordinal();
            int y;
            if (verticalOrdinal != 0 && verticalOrdinal != 1 && verticalOrdinal != 2) {
                if (verticalOrdinal != 3 && verticalOrdinal != 4) {
                    Assertions.fail();
                    return;
                }
                y = top + videoRect.height - clockHeight - margin;
            } else {
                y = top + margin;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(clockWidth, clockHeight, Gravity.TOP | Gravity.START);
            params.leftMargin = x;
            params.topMargin = y;
            clock.setLayoutParams(params);
        }
        // The clock shows only with a channel whose banner has been shown, outside settings, with
        // a known rectangle and an anchor other than OFF.
        boolean hasChannel = visibleChannelKey != null;
        boolean infoShown = visibleChannelKey != null && visibleChannelKey.equals((ChannelKey) info.tracker.shownKey);
        boolean overlayAllowed = !state.settingsOpen && currentPanel != MobileSection.SETTINGS;
        boolean showClock = hasChannel && infoShown && overlayAllowed && videoRect != null;
        TimeFormat format = state.clockFormat;
        // The text is formatted again only when the anchor or format changed. Ticking is scheduled
        // only while the clock is visible, and its pending tick is removed otherwise.
        int changed = clock.position == anchor && clock.format == format ? 0 : 1;
        clock.position = anchor;
        clock.format = format;
        clock.setVisibility(showClock && anchor != ClockPosition.OFF ? View.VISIBLE : View.GONE);
        if (changed != 0) {
            clock.text = DensityUtils.formatClock((ZonedDateTime) clock.clock.now(), clock.format);
            clock.invalidate();
        }
        if (clock.getVisibility() == View.VISIBLE) {
            clock.scheduleTick();
            return;
        }
        clock.removeCallbacks(clock.tickTask);
    }

    /**
     * Does nothing when the value is unchanged. Leaving fullscreen applies the exit event and
     * closes the menu first; both directions count as interaction. The banner is hidden, the host
     * is told, and bindPlayback with the stored arguments rebinds and relayouts for the new mode.
     */
    public final void setMobileFullscreen(boolean fullscreen) {
        if (this.mobileFullscreen != fullscreen) {
            this.mobileFullscreen = fullscreen;
            if (!fullscreen) {
                applyOverlayEvent(OverlayEvent.PREPARE_FULLSCREEN_EXIT, false);
                this.fullscreenMenu.close(getFullscreenMenuSide());
                onUserInteraction();
            } else {
                onUserInteraction();
            }
            InfoViewHandle handle = this.statusController.viewHandle;
            View infoView = (ChannelInfoView) handle.view;
            infoView.removeCallbacks((DeferredTask) handle.hideTask);
            infoView.setVisibility(View.GONE);
            FormatListener listener = this.onFullscreenModeChanged;
            if (listener != null) {
                listener.invoke(Boolean.valueOf(fullscreen));
            }
            Settings state = this.currentState;
            if (state != null) {
                bindPlayback(state, this.currentPanel, this.sourceTitle);
            }
        }
    }

    /**
     * Plain setters for the host callbacks. A null argument clears a callback, and the code that
     * invokes one checks it for null first.
     */
    public final void setOnAudioTrackSelectionChanged(FormatListener listener) {
        this.onAudioTrackSelectionChanged = listener;
    }

    public final void setOnAudioTrackSelectionCleared(ProgressListener listener) {
        this.onAudioTrackSelectionCleared = listener;
    }

    public final void setOnChannelClicked(FormatListener listener) {
        this.onChannelClicked = listener;
    }

    public final void setOnFavoriteClicked(FormatListener listener) {
        this.onFavoriteClicked = listener;
    }

    public final void setOnFullscreenModeChanged(FormatListener listener) {
        this.onFullscreenModeChanged = listener;
    }

    public final void setOnGroupSelected(FormatListener listener) {
        this.onGroupSelected = listener;
    }

    public final void setOnHideChannelClicked(FormatListener listener) {
        this.onHideChannelClicked = listener;
    }

    public final void setOnManualPlaybackFeedbackRequested(FormatListener listener) {
        this.onManualPlaybackFeedbackRequested = listener;
    }

    public final void setOnNextChannelClicked(CloseListener listener) {
        this.onNextChannelClicked = listener;
    }

    public final void setOnPlaybackSelectionCancelled(FormatListener listener) {
        this.onPlaybackSelectionCancelled = listener;
    }

    public final void setOnPlaybackSelectionSettled(SelectionSettledListener listener) {
        this.onPlaybackSelectionSettled = listener;
    }

    public final void setOnPreviousChannelClicked(CloseListener listener) {
        this.onPreviousChannelClicked = listener;
    }

    public final void setOnProgrammeIndexSelected(FormatListener listener) {
        this.onProgrammeIndexSelected = listener;
    }

    public final void setOnProgrammeSelected(FormatListener listener) {
        this.onProgrammeSelected = listener;
    }

    public final void setOnReturnLiveRequested(CloseListener listener) {
        this.onReturnLiveRequested = listener;
    }

    public final void setOnSectionSelected(FormatListener listener) {
        this.onSectionSelected = listener;
    }

    public final void setOnSettingsActionRequested(FormatListener listener) {
        this.onSettingsActionRequested = listener;
    }

    public final void setOnSettingsBackRequested(CloseListener listener) {
        this.onSettingsBackRequested = listener;
    }

    public final void setOnSettingsClicked(CloseListener listener) {
        this.onSettingsClicked = listener;
    }

    public final void setOnSettingsExitRequested(CloseListener listener) {
        this.onSettingsExitRequested = listener;
    }

    public final void setOnSettingsTextSubmitted(ProgressListener listener) {
        this.onSettingsTextSubmitted = listener;
    }

    public final void setOnSourceDeleteClicked(FormatListener listener) {
        this.onSourceDeleteClicked = listener;
    }

    public final void setOnSourceEditClicked(FormatListener listener) {
        this.onSourceEditClicked = listener;
    }

    public final void setOnSourceManagementClicked(CloseListener listener) {
        this.onSourceManagementClicked = listener;
    }

    public final void setOnSourceRefreshClicked(FormatListener listener) {
        this.onSourceRefreshClicked = listener;
    }

    public final void setOnSourceSelected(FormatListener listener) {
        this.onSourceSelected = listener;
    }

    public final void setOnStreamVariantClicked(FormatListener listener) {
        this.onStreamVariantClicked = listener;
    }

    public final void setOnSubtitleSelectionChanged(FormatListener listener) {
        this.onSubtitleSelectionChanged = listener;
    }

    public final void setOnSubtitleSelectionCleared(ProgressListener listener) {
        this.onSubtitleSelectionCleared = listener;
    }

    public final void setOnTimelineSeekRequested(FormatListener listener) {
        this.onTimelineSeekRequested = listener;
    }

    public final void setOnVideoScaleClicked(CloseListener listener) {
        this.onVideoScaleClicked = listener;
    }

    /**
     * The menu receives the state and the current mode, and its backgrounds are rebuilt on every
     * call, so palette changes apply. The container shows only in fullscreen while open, and the
     * highlight hides on LINES. The channel area shows only on CHANNELS, and the list area on
     * every other panel.
     */
    public final void bindSideMenu(Settings state) {
        boolean fullscreen = this.mobileFullscreen;
        FullscreenMenuView menu = this.fullscreenMenu;
        Context context = menu.context;
        boolean showNumbers = state.showChannelNumbers;
        CatchupInfo catchup = state.catchup;
        MediaLabel channel = state.channel;
        menu.state = state;
        menu.fullscreen = fullscreen;
        View container = menu.container;
        container.setBackground(DensityUtils.panelBackground());
        SettingsSheet picker = menu.sourcePicker;
        View pickerView = picker.view;
        GradientDrawable drawable = DensityUtils.roundedRect(-737736435, 18);
        drawable.setStroke(DensityUtils.dp(1), 419430399);
        pickerView.setBackground(drawable);
        View highlight = menu.highlight;
        highlight.setBackground(DensityUtils.roundedRect(Colors.chipBackground, 6));
        container.setVisibility(fullscreen && menu.open ? View.VISIBLE : View.GONE);
        highlight.setVisibility(menu.panel != FullscreenPanel.LINES ? View.VISIBLE : View.GONE);
        View channelArea = menu.channelArea;
        FullscreenPanel panel = menu.panel;
        FullscreenPanel channelsPanel = FullscreenPanel.CHANNELS;
        channelArea.setVisibility(panel == channelsPanel ? View.VISIBLE : View.GONE);
        menu.listArea.setVisibility(menu.panel != channelsPanel ? View.VISIBLE : View.GONE);
        // Each tab is styled by whether it is the current panel: bold text, selected colours and
        // tint when it is, default text and a zero tint when not.
        for (Map.Entry entry : (Set<Map.Entry>) menu.tabs.entrySet()) {
            FullscreenPanel tabPanel = (FullscreenPanel) entry.getKey();
            TabButton tab = (TabButton) entry.getValue();
            boolean selected;
            if (menu.panel == tabPanel) {
                selected = true;
            } else {
                selected = false;
            }
            tab.setChecked(selected);
            tab.setCornerRadius(DensityUtils.dp(6));
            tab.setTextColor(selected ? Colors.selectedText : Colors.unselectedText);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.setBackgroundTintList(ColorStateList.valueOf(selected ? Colors.selectedTint : 0));
            tab.setStrokeWidth(0);
        }
        FullscreenPanel activePanel = menu.panel;
        String noChannelId = null;
        if (activePanel != channelsPanel) {
            MediaLabel effective = ChannelSelection.effectiveChannel(channel, catchup);
            MediaLabel highlighted = ChannelSelection.effectiveChannel(channel, catchup);
            String currentId = highlighted != null ? highlighted.id : null;
            // Panel ordinal 0 lists programmes, 2 favourites and 3 the channel's lines, while
            // ordinal 1 leaves the list empty. An empty guide, favourites or lines result becomes
            // a single message row, and any other ordinal aborts.
            int ordinal = menu.panel.ordinal();
            List rows = EmptyCollections.INSTANCE;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            Assertions.fail();
                            return;
                        }
                        ArrayList lineRows;
                        if (effective != null) {
                            ArrayList lines = effective.lines();
                            lineRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lines, 10));
                            int size = lines.size();
                            int index = 0;
                            int position = 0;
                            while (position < size) {
                                Object line = lines.get(position);
                                position++;
                                int nextIndex = index + 1;
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                Programme streamLine = (Programme) line;
                                // A line row is marked selected when its index equals the
                                // channel's selected line index.
                                lineRows.add(new ChannelVariant(effective.id, index, streamLine, index == effective.selectedLineIndex()));
                                index = nextIndex;
                            }
                        } else {
                            lineRows = null;
                        }
                        if (lineRows != null) {
                            rows = lineRows;
                        }
                        if (rows.isEmpty()) {
                            rows = CollectionsKt.listOf(new FullscreenMessageRow(Objects.requireNonNull(context.getString(xyz.nb9.xptv.mobile.R.string.mobile_lines_title)),
                                    Objects.requireNonNull(context.getString(xyz.nb9.xptv.mobile.R.string.mobile_no_lines))));
                        }
                    } else {
                        Iterable favorites = state.favoriteChannels;
                        ArrayList channelRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(favorites, 10));
                        for (MediaLabel favorite : (Iterable<MediaLabel>) favorites) {
                            channelRows.add(new FullscreenChannelRow(favorite, Intrinsics.areEqual(favorite.id, currentId), showNumbers));
                        }
                        if (channelRows.isEmpty()) {
                            rows = CollectionsKt.listOf(new FullscreenMessageRow(Objects.requireNonNull(context.getString(xyz.nb9.xptv.mobile.R.string.favorites_none)),
                                    Objects.requireNonNull(context.getString(xyz.nb9.xptv.mobile.R.string.favorites_hint))));
                        } else {
                            rows = channelRows;
                        }
                    }
                }
            } else {
                List programmes;
                if (effective != null) {
                    programmes = effective.programmes;
                } else {
                    programmes = null;
                }
                if (programmes != null) {
                    rows = programmes;
                }
                if (rows.isEmpty()) {
                    rows = CollectionsKt.listOf(new FullscreenMessageRow(Objects.requireNonNull(context.getString(xyz.nb9.xptv.mobile.R.string.mobile_guide_title)),
                            Objects.requireNonNull(context.getString(xyz.nb9.xptv.mobile.R.string.playback_overlay_no_guide))));
                } else {
                    // Programmes are scheduled against the current time, the guide highlights and
                    // the playback position before they become rows.
                    ZonedDateTime now = ZonedDateTime.now();
                    ArrayList schedule = ScheduledProgramme.build(rows, now, state.guide.highlights, state.playbackPosition);
                    ArrayList programmeRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(schedule, 10));
                    int size = schedule.size();
                    int position = 0;
                    while (position < size) {
                        Object o = schedule.get(position);
                        position++;
                        ScheduledProgramme scheduled = (ScheduledProgramme) o;
                        programmeRows.add(new FullscreenProgrammeRow(scheduled));
                    }
                    rows = programmeRows;
                }
            }
            Iterable shownRows = rows;
            IndexingIterator indexed = new IndexingIterator(shownRows.iterator());
            Object match;
            FullscreenRow row;
            // The first programme row with status CURRENT is the scroll target. Its anchor pairs
            // the channel id with the programme start, and stays null without such a row or
            // without an id.
            do {
                if (!indexed.iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = indexed.next();
                row = (FullscreenRow) ((IndexedItem) match).value;
            } while (!(row instanceof FullscreenProgrammeRow) || ((FullscreenProgrammeRow) row).scheduled.status != ProgrammeStatus.CURRENT);
            IndexedItem currentItem = (IndexedItem) match;
            FullscreenRow currentRow;
            if (currentItem != null) {
                currentRow = (FullscreenRow) currentItem.value;
            } else {
                currentRow = null;
            }
            FullscreenProgrammeRow programmeRow;
            if (currentRow instanceof FullscreenProgrammeRow) {
                programmeRow = (FullscreenProgrammeRow) currentRow;
            } else {
                programmeRow = null;
            }
            ChannelKey anchor;
            if (programmeRow != null) {
                if (effective != null) {
                    String effectiveId = effective.id;
                    if (effectiveId != null) {
                        ZonedDateTime start = programmeRow.scheduled.entry.start;
                        anchor = new ChannelKey(effectiveId, start);
                    } else {
                        anchor = null;
                    }
                } else {
                    anchor = null;
                }
            } else {
                anchor = null;
            }
            boolean guideVisible;
            if (menu.fullscreen && menu.open && menu.panel == FullscreenPanel.GUIDE) {
                guideVisible = true;
            } else {
                guideVisible = false;
            }
            // Scrolling is requested only while the guide panel is showing and a current row
            // exists, and only when the guide has just become visible or its anchor changed.
            // Rebinding the same guide therefore keeps the user's scroll position.
            boolean scroll = guideVisible && currentItem != null && (!menu.guideVisible || !Intrinsics.areEqual(menu.guideAnchor, anchor));
            menu.guideVisible = guideVisible;
            menu.guideAnchor = guideVisible ? anchor : null;
            RecyclerPanel guideList = menu.guideList;
            GuideScrollAction scrollAction = new GuideScrollAction(scroll, anchor, menu, currentItem, 1);
            DeferredTask commit = new DeferredTask(27, scrollAction);
            // The scroll decision travels with the submitted list as its commit task, together
            // with the current item's position.
            guideList.differ.submitList((List) shownRows, commit);
        } else {
            // On the CHANNELS panel guide tracking is reset, so the next guide visit scrolls
            // again. The group and channel lists are then bound, with the current channel marked
            // by id.
            menu.guideVisible = false;
            menu.guideAnchor = null;
            RecyclerPanel groupList = menu.groupList;
            String allLabel = context.getString(xyz.nb9.xptv.mobile.R.string.group_all);
            List groups = state.groups;
            ArrayList groupRows = ListItems.groupRows(allLabel, state.selectedGroup, groups);
            groupList.setItems(groupRows);
            ChannelListView channelList = menu.channelList;
            String sourceId = state.selectedSourceId;
            List channels = state.channels;
            MediaLabel effective = ChannelSelection.effectiveChannel(channel, catchup);
            channelList.bind(sourceId, ListItems.channelRows(channels, effective != null ? effective.id : noChannelId, state.favoriteIds, showNumbers));
        }
        // The sheet and the highlight are bound for every panel, after the lists.
        picker.bind(state, menu.fullscreen);
        menu.bindHighlight(ChannelSelection.effectiveChannel(channel, catchup));
    }

    /**
     * Fills the windowed browser for one section from the state. It mirrors bindSideMenu's row
     * building and its guide scroll tracking.
     */
    public final void bindWindowedBrowser(Settings state, MobileSection section) {
        String title = this.sourceTitle;
        MobileLayout browser = this.windowedBrowser;
        Context context = browser.activity;
        PlayerAction suppressed = browser.isFullscreen;
        SettingsSheet picker = browser.sourcePicker;
        SettingsPaneView pane = browser.content;
        boolean showNumbers = state.showChannelNumbers;
        List favoriteIds = state.favoriteIds;
        CatchupInfo catchup = state.catchup;
        MediaLabel channel = state.channel;
        List channels = state.channels;
        browser.state = state;
        browser.section = section;
        boolean settings = section == MobileSection.SETTINGS;
        boolean channelsSection = section == MobileSection.CHANNELS;
        String noChannelId = null;
        // Settings and channels reset guide tracking, so the next guide visit scrolls again.
        // Settings also closes the source sheet, and any other section closes the settings pane's
        // detail view.
        if (settings || channelsSection) {
            browser.guideVisible = false;
            browser.guideAnchor = null;
        }
        if (settings) {
            picker.open = false;
        }
        if (!settings) {
            pane.detailOpen = false;
        }
        browser.selectTab(section);
        // The sheet is bound as active only while isFullscreen returns false and the section is
        // not SETTINGS.
        picker.bind(state, !(Boolean) suppressed.invoke() && !settings);
        browser.tabBar.setVisibility(!settings ? View.VISIBLE : View.GONE);
        browser.listRow.setVisibility(!settings && channelsSection ? View.VISIBLE : View.GONE);
        browser.itemList.setVisibility(!settings && !channelsSection ? View.VISIBLE : View.GONE);
        pane.setVisibility(settings ? View.VISIBLE : View.GONE);
        // SETTINGS and CHANNELS return after binding their own views. The remaining sections all
        // fill the shared item list.
        if (settings) {
            pane.bind(state, title);
            return;
        }
        if (channelsSection) {
            RecyclerPanel groupList = browser.groupList;
            String allLabel = context.getString(xyz.nb9.xptv.mobile.R.string.group_all);
            List groups = state.groups;
            ArrayList groupRows = ListItems.groupRows(allLabel, state.selectedGroup, groups);
            groupList.setItems(groupRows);
            ChannelListView channelList = browser.channelList;
            String sourceId = state.selectedSourceId;
            MediaLabel effective = ChannelSelection.effectiveChannel(channel, catchup);
            channelList.bind(sourceId, ListItems.channelRows(channels, effective != null ? effective.id : noChannelId, favoriteIds, showNumbers));
            return;
        }
        Guide guide = state.guide;
        List favorites = state.favoriteChannels;
        // Section ordinal 0 lists programmes, 1 all channels, 2 favourites and 3 the channel's
        // lines, while 4 leaves the list empty; any other ordinal aborts. No programmes, no
        // channels, no favourites, or no channel for lines each produce one message row.
        int ordinal = section.ordinal();
        List rows = EmptyCollections.INSTANCE;
        boolean scrollDefault;
        if (ordinal != 0) {
            ArrayList list;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            Assertions.fail();
                            return;
                        }
                    } else {
                        MediaLabel effective = ChannelSelection.effectiveChannel(channel, catchup);
                        if (effective == null) {
                            rows = CollectionsKt.listOf(new MessageRow(Objects.requireNonNull(context.getString(xyz.nb9.xptv.mobile.R.string.mobile_lines_title)),
                                    Objects.requireNonNull(context.getString(xyz.nb9.xptv.mobile.R.string.mobile_no_lines))));
                        } else {
                            ArrayList lines = effective.lines();
                            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lines, 10));
                            rows = list;
                            int size = lines.size();
                            int index = 0;
                            int position = 0;
                            while (position < size) {
                                Object line = lines.get(position);
                                position++;
                                int nextIndex = index + 1;
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                Programme streamLine = (Programme) line;
                                list.add(new ChannelVariant(effective.id, index, streamLine, index == effective.selectedLineIndex()));
                                index = nextIndex;
                            }
                        }
                    }
                } else {
                    MediaLabel effective = ChannelSelection.effectiveChannel(channel, catchup);
                    String currentId = effective != null ? effective.id : null;
                    if (favorites.isEmpty()) {
                        rows = CollectionsKt.listOf(new MessageRow(Objects.requireNonNull(context.getString(xyz.nb9.xptv.mobile.R.string.favorites_none)),
                                Objects.requireNonNull(context.getString(xyz.nb9.xptv.mobile.R.string.favorites_hint))));
                    } else {
                        list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(favorites, 10));
                        rows = list;
                        for (MediaLabel favorite : (List<MediaLabel>) favorites) {
                            list.add(new ChannelRow(favorite, Intrinsics.areEqual(favorite.id, currentId), true, showNumbers));
                        }
                    }
                }
            } else {
                MediaLabel effective = ChannelSelection.effectiveChannel(channel, catchup);
                String currentId = effective != null ? effective.id : null;
                if (channels.isEmpty()) {
                    rows = CollectionsKt.listOf(new MessageRow(Objects.requireNonNull(context.getString(xyz.nb9.xptv.mobile.R.string.status_no_channels_title)),
                            Objects.requireNonNull(context.getString(xyz.nb9.xptv.mobile.R.string.status_no_channels_fallback))));
                } else {
                    list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(channels, 10));
                    rows = list;
                    for (MediaLabel item : (List<MediaLabel>) channels) {
                        list.add(new ChannelRow(item, Intrinsics.areEqual(item.id, currentId), favoriteIds.contains(item.id), showNumbers));
                    }
                }
            }
            scrollDefault = false;
        } else {
            MediaLabel effective = ChannelSelection.effectiveChannel(channel, catchup);
            List programmes;
            if (effective != null) {
                programmes = effective.programmes;
            } else {
                programmes = null;
            }
            if (programmes != null) {
                rows = programmes;
            }
            if (!rows.isEmpty()) {
                ZonedDateTime now = ZonedDateTime.now();
                List highlights = guide.highlights;
                PlaybackPosition timeline = state.playbackPosition;
                ArrayList schedule = ScheduledProgramme.build(rows, now, highlights, timeline);
                // A stored selected index outside the programme list is discarded and row 0
                // selected instead. With 10 programmes, an index of 12 selects row 0.
                Integer selected = guide.selectedIndex;
                pick:
                {
                    if (selected != null) {
                        int intValue = selected.intValue();
                        if (intValue < 0 || intValue >= rows.size()) {
                            selected = null;
                        }
                        if (selected != null) {
                            scrollDefault = false;
                            break pick;
                        }
                    }
                    scrollDefault = false;
                    if (new IntRange(0, rows.size() - 1).isEmpty()) {
                        selected = null;
                    } else {
                        selected = 0;
                    }
                }
                ArrayList programmeRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(schedule, 10));
                int size = schedule.size();
                int index = 0;
                int position = 0;
                while (position < size) {
                    Object o = schedule.get(position);
                    position++;
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ScheduledProgramme scheduled = (ScheduledProgramme) o;
                    programmeRows.add(new ProgrammeRow(scheduled, selected != null && index == selected.intValue(), effective));
                    index = nextIndex;
                }
                rows = programmeRows;
            } else {
                rows = CollectionsKt.listOf(new MessageRow(Objects.requireNonNull(context.getString(xyz.nb9.xptv.mobile.R.string.mobile_guide_title)),
                        Objects.requireNonNull(context.getString(xyz.nb9.xptv.mobile.R.string.playback_overlay_no_guide))));
                scrollDefault = false;
            }
        }
        IndexingIterator indexed = new IndexingIterator(rows.iterator());
        Object match;
        BrowserRow row;
        do {
            if (!indexed.iterator.hasNext()) {
                match = null;
                break;
            }
            match = indexed.next();
            row = (BrowserRow) ((IndexedItem) match).value;
        } while (!(row instanceof ProgrammeRow) || ((ProgrammeRow) row).scheduled.status != ProgrammeStatus.CURRENT);
        IndexedItem currentItem = (IndexedItem) match;
        BrowserRow currentRow;
        if (currentItem != null) {
            currentRow = (BrowserRow) currentItem.value;
        } else {
            currentRow = null;
        }
        ProgrammeRow programmeRow;
        if (currentRow instanceof ProgrammeRow) {
            programmeRow = (ProgrammeRow) currentRow;
        } else {
            programmeRow = null;
        }
        // The anchor pairs the current row's own channel id with its start. It stays null without
        // a current row, a row channel or an id.
        ChannelKey anchor;
        if (programmeRow != null) {
            MediaLabel rowChannel = programmeRow.channel;
            if (rowChannel != null) {
                String rowChannelId = rowChannel.id;
                if (rowChannelId != null) {
                    ZonedDateTime start = programmeRow.scheduled.entry.start;
                    anchor = new ChannelKey(rowChannelId, start);
                } else {
                    anchor = null;
                }
            } else {
                anchor = null;
            }
        } else {
            anchor = null;
        }
        boolean guideVisible;
        // The guide counts as visible only while isFullscreen returns false and the section is
        // GUIDE. Otherwise the stored anchor is cleared.
        if (!(Boolean) suppressed.invoke() && section == MobileSection.GUIDE) {
            guideVisible = true;
        } else {
            guideVisible = false;
        }
        // Same scroll rule as the side menu: only on a guide that just became visible or whose
        // anchor changed, and only with a current row.
        boolean scroll = guideVisible && currentItem != null && (!browser.guideVisible || !Intrinsics.areEqual(browser.guideAnchor, anchor)) ? true : scrollDefault;
        browser.guideVisible = guideVisible;
        browser.guideAnchor = guideVisible ? anchor : null;
        RecyclerPanel itemList = browser.itemList;
        GuideScrollAction scrollAction = new GuideScrollAction(scroll, anchor, browser, currentItem, 0);
        AutoHideTask commit = new AutoHideTask(3, scrollAction);
        itemList.differ.submitList(rows, commit);
    }

    /**
     * Both bars receive identical values. Favourite requires the channel id in favoriteIds, the
     * lines flag needs more than one line, and feedback needs a feedback request for the current
     * playback. Media info is rebuilt only while shown.
     */
    public final void bindControlBars(Settings state) {
        // Values are computed once and handed to both bars. A channel without an id is never
        // marked favourite.
        MediaLabel channel = state.channel;
        PlaybackPosition timeline = state.playbackPosition;
        String sourceId = state.selectedSourceId;
        List sources = state.sources;
        boolean favorite = true;
        String channelId;
        if (channel == null || (channelId = channel.id) == null || !state.favoriteIds.contains(channelId)) {
            favorite = false;
        }
        List lines;
        if (channel != null) {
            lines = channel.lines();
        } else {
            lines = null;
        }
        boolean multipleLines;
        if ((lines == null ? (List) EmptyCollections.INSTANCE : lines).size() > 1) {
            multipleLines = true;
        } else {
            multipleLines = false;
        }
        boolean feedbackAvailable;
        // A feedback request is built only to test whether one is available; the request itself is
        // discarded.
        if (playerLayer.buildFeedbackRequest() != null) {
            feedbackAvailable = true;
        } else {
            feedbackAvailable = false;
        }
        // The source label is built separately for each bar, but from the same inputs, so both
        // bars show the same text.
        String bottomAllSources = getContext().getString(xyz.nb9.xptv.mobile.R.string.sources_all);
        String bottomLabel = ObjectUtils.sourceLabel(bottomAllSources, sourceId, sources);
        DisplayInfo bottomAudio = this.audioTrackState;
        CueBuilder bottomSubtitles = this.subtitleTrackState;
        boolean bottomFullscreen = this.mobileFullscreen;
        bottomControls.update(favorite, bottomLabel, multipleLines, bottomAudio, bottomSubtitles, feedbackAvailable, timeline, bottomFullscreen);
        String topAllSources = getContext().getString(xyz.nb9.xptv.mobile.R.string.sources_all);
        String topLabel = ObjectUtils.sourceLabel(topAllSources, sourceId, sources);
        DisplayInfo topAudio = this.audioTrackState;
        CueBuilder topSubtitles = this.subtitleTrackState;
        boolean topFullscreen = this.mobileFullscreen;
        topControls.update(favorite, topLabel, multipleLines, topAudio, topSubtitles, feedbackAvailable, timeline, topFullscreen);
        if (overlayState.mediaInfoVisible) {
            MediaInfo info = buildMediaInfo();
            MediaInfoOverlay mediaInfo = this.mediaInfoView;
            mediaInfo.showMediaInfo(info);
            mediaInfo.bringToFront();
        }
    }

    /**
     * Applies USER_INTERACTION and refreshes bar visibility afterwards.
     */
    public final void onUserInteraction() {
        applyOverlayEvent(OverlayEvent.USER_INTERACTION, true);
    }

    /**
     * Cases follow the event's declaration order, and the chosen command goes to the timer
     * afterwards.
     */
    public final void applyOverlayEvent(OverlayEvent event, boolean refreshVisibility) {
        OverlayState state = this.overlayState;
        boolean fullscreen = this.mobileFullscreen;
        boolean fullscreenMenuOpen = getFullscreenMenuOpen();
        getFullscreenSourcePickerOpen();
        int ordinal = event.ordinal();
        AutoHideCommand restart = AutoHideCommand.RESTART;
        AutoHideCommand cancel = AutoHideCommand.CANCEL;
        AutoHideCommand none = AutoHideCommand.NONE;
        OverlayTransition transition;
        switch (ordinal) {
            // Ordinal 0 shows the bars and restarts the timer, or cancels it while the menu is
            // open. Ordinal 1 does the same in fullscreen or with the menu open, and otherwise
            // changes nothing. Ordinal 2 hides the bars unless the menu is open, 3 only cancels,
            // and 4 shows the bars and cancels. Ordinal 5 flips the media panel flag and 6 clears
            // it.
            case 0:
                transition = new OverlayTransition(OverlayState.copy(state, new MenuInput(true), false, 2), fullscreenMenuOpen ? cancel : restart);
                break;
            case 1:
                if (fullscreenMenuOpen) {
                    transition = new OverlayTransition(OverlayState.copy(state, new MenuInput(true), false, 2), cancel);
                    break;
                }
                if (fullscreen) {
                    transition = new OverlayTransition(OverlayState.copy(state, new MenuInput(true), false, 2), restart);
                    break;
                }
                transition = new OverlayTransition(state, none);
                break;
            case 2:
                transition = new OverlayTransition(!fullscreenMenuOpen ? OverlayState.copy(state, new MenuInput(false), false, 2) : state, none);
                break;
            case 3:
                transition = new OverlayTransition(state, cancel);
                break;
            case 4:
                transition = new OverlayTransition(OverlayState.copy(state, new MenuInput(true), false, 2), cancel);
                break;
            case 5:
                transition = new OverlayTransition(OverlayState.copy(state, null, !state.mediaInfoVisible, 1), none);
                break;
            case 6:
                transition = new OverlayTransition(OverlayState.copy(state, null, false, 1), none);
                break;
            default:
                Assertions.fail();
                return;
        }
        // The new state is stored before the refresh, because updateLayoutVisibility reads
        // overlayState.
        this.overlayState = transition.state;
        if (refreshVisibility) {
            updateLayoutVisibility();
        }
        // Command ordinal 0 does nothing, 1 removes and reposts the timer for 4000 ms, and 2 only
        // removes it, all on bottomControls. Removing first keeps one pending timer: interactions
        // at 0 s and 3 s leave a single expiry at 7 s.
        int commandOrdinal = transition.command.ordinal();
        if (commandOrdinal != 0) {
            AutoHideTask autoHide = this.autoHideRunnable;
            View bar = this.bottomControls;
            if (commandOrdinal != 1) {
                if (commandOrdinal == 2) {
                    bar.removeCallbacks(autoHide);
                    return;
                }
                Assertions.fail();
                return;
            }
            bar.removeCallbacks(autoHide);
            bar.postDelayed(autoHide, 4000L);
        }
    }
}
