/*
 * Handles touches on the player as a small state machine. ACTION_DOWN records the start point,
 * volume and brightness. Later moves first pick a gesture in detect, once the drag passes the
 * touch slop, and then update it in apply. ACTION_UP runs finish, which commits a seek, switches
 * channel or opens or closes the menu, or shows the controls when no gesture was chosen. Host
 * state such as fullscreen, menu and playback position is read through the callbacks at each
 * decision, not cached.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Touches on the player. A tap shows the controls. In fullscreen (unless the open guide takes
 * the gesture) a drag becomes: from an edge, opening the side menu there; vertical on the left
 * third brightness, on the right third volume, in the middle a channel switch (up next, down
 * previous); horizontal a seek when the position allows it. The indicator shows the value.
 */
public final class FullscreenGestureController implements View.OnTouchListener {
    public final Activity activity;
    public final Context context;
    public final AudioManager audioManager;
    public final View playerView;
    public final float touchSlop;
    public final Function0 isFullscreen;
    public final Function0 isMenuOpen;
    public final Function0 menuSide;
    public final Function0 guideConsumesGesture;
    public final Function0 playbackPosition;
    public final Function1 onSeek;
    public final Function0 onPreviousChannel;
    public final Function0 onNextChannel;
    public final Function1 onMenuGesture;
    public final Function0 onCloseMenu;
    public final Function0 onShowControls;
    public final TextView indicatorView;
    public final Runnable hideIndicatorTask;
    /**
     * Null until detect picks a gesture. After that it stays fixed until up or cancel, so one drag
     * cannot turn from volume into a seek.
     */
    public PlayerGesture activeGesture;
    private float downX;
    private float downY;
    private int startVolume;
    private float startBrightness;
    /**
     * -1 means no seek target was computed yet; it is reset on every down so an earlier drag
     * cannot leak a seek.
     */
    private long seekTarget = -1L;

    public FullscreenGestureController(Context activity, Context context, AudioManager audioManager, View playerView, float touchSlop,
            Function0 isFullscreen, Function0 isMenuOpen, Function0 menuSide, Function0 guideConsumesGesture, Function0 playbackPosition,
            Function1 onSeek, Function0 onPreviousChannel, Function0 onNextChannel, Function1 onMenuGesture, Function0 onCloseMenu,
            Function0 onShowControls) {
        this.activity = (Activity) activity;
        this.context = context;
        this.audioManager = audioManager;
        this.playerView = playerView;
        this.touchSlop = touchSlop;
        this.isFullscreen = isFullscreen;
        this.isMenuOpen = isMenuOpen;
        this.menuSide = menuSide;
        this.guideConsumesGesture = guideConsumesGesture;
        this.playbackPosition = playbackPosition;
        this.onSeek = onSeek;
        this.onPreviousChannel = onPreviousChannel;
        this.onNextChannel = onNextChannel;
        this.onMenuGesture = onMenuGesture;
        this.onCloseMenu = onCloseMenu;
        this.onShowControls = onShowControls;
        // The indicator is built here and starts hidden. showIndicator fills in and shows the
        // value, and scheduleIndicatorHide hides it after release.
        TextView indicator = new TextView(context);
        indicator.setTextColor(Colors.defaultText);
        indicator.setTextSize(16.0F);
        indicator.setPadding(DensityUtils.dp(16), DensityUtils.dp(10), DensityUtils.dp(16), DensityUtils.dp(10));
        indicator.setBackground(DensityUtils.roundedRect(0xB30B0E13, 12));
        indicator.setVisibility(View.GONE);
        this.indicatorView = indicator;
        // One Runnable instance is kept so that removeCallbacks can cancel a hide that is still
        // pending.
        this.hideIndicatorTask = () -> indicatorView.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                activeGesture = null;
                seekTarget = -1L;
                // Start values are captured once so that each move computes an absolute value from
                // the drag distance, instead of adding step by step.
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float brightness = activity.getWindow().getAttributes().screenBrightness;
                // A negative screenBrightness means the window has no override, so the actual
                // level is unknown and dragging starts from the middle (0.5).
                startBrightness = brightness < 0.0F ? 0.5F : brightness;
                // Returning true on down claims the touch stream, so the later move and up events
                // reach this listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (activeGesture == null) {
                    // detect returns null until a gesture qualifies, and it is retried on every
                    // move while it does.
                    activeGesture = detect(view, event);
                }
                if (activeGesture != null) {
                    apply(view, event);
                }
                return true;
            case MotionEvent.ACTION_UP:
                finish(event);
                return true;
            // A cancel drops the gesture without committing a seek, channel switch or menu action.
            case MotionEvent.ACTION_CANCEL:
                activeGesture = null;
                return true;
            default:
                // Other actions, such as an extra pointer, are consumed only while a gesture is
                // running.
                return activeGesture != null;
        }
    }

    private PlayerGesture detect(View view, MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        // Both axes still within the slop: too early to choose.
        if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
            return null;
        }
        // Outside fullscreen, or while the guide takes the drag, nothing is chosen, so the release
        // counts as a tap and shows the controls.
        if (!Boolean.TRUE.equals(isFullscreen.invoke()) || Boolean.TRUE.equals(guideConsumesGesture.invoke())) {
            return null;
        }
        // The width is at least 1 so the edge and third bounds below stay meaningful on an
        // unmeasured view.
        int width = Math.max(view.getWidth(), 1);
        // The drag counts as horizontal only when it is strictly larger in x; a tie is treated as
        // vertical.
        if (Math.abs(dx) > Math.abs(dy)) {
            float edge = DensityUtils.dp(32);
            // For example, with a 1000 px wide view and a 32 dp edge of 84 px, a drag starting at
            // x=50 or x=950 opens the menu. Any horizontal drag counts as a menu gesture while the
            // menu is open.
            if (downX <= edge || downX >= width - edge || Boolean.TRUE.equals(isMenuOpen.invoke())) {
                return PlayerGesture.MENU;
            }
            PlaybackPosition position = (PlaybackPosition) playbackPosition.invoke();
            // A horizontal drag away from the edges seeks only when the position is seekable and
            // has a positive duration; otherwise it yields no gesture.
            return position != null && position.canSeek && position.durationMs > 0L ? PlayerGesture.SEEK : null;
        }
        // The view is split into thirds by the start point. At 900 px wide, x<300 is brightness,
        // x>600 is volume, and anything in between is channel.
        if (downX < width / 3.0F) {
            return PlayerGesture.BRIGHTNESS;
        }
        return downX > width * 2.0F / 3.0F ? PlayerGesture.VOLUME : PlayerGesture.CHANNEL;
    }

    private void apply(View view, MotionEvent event) {
        float dx = event.getX() - downX;
        // Inverted so that dragging up gives a positive dy, which raises the volume or brightness.
        float dy = downY - event.getY();
        float height = Math.max(view.getHeight(), 1);
        switch (activeGesture) {
            case VOLUME: {
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // A full-height drag spans the whole volume range. For example, with max 15,
                // height 1000 and a 500 px drag up, 7.5 rounds to 8; from a start of 5 that gives
                // 13, clamped to 0..max.
                int volume = Math.max(0, Math.min(max, startVolume + Math.round(dy / height * max)));
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                // Shown as a percentage using integer division, so 13 of 15 displays 86%. A max of
                // 0 shows 0% instead of dividing by zero.
                showIndicator("\uD83D\uDD0A " + (max > 0 ? volume * 100 / max : 0) + "%");
                return;
            }
            case BRIGHTNESS: {
                // A full-height drag also spans the whole brightness range. From 0.5, a
                // quarter-height drag up gives 0.75, shown as 75%. The value is kept within
                // 0.01..1.
                float value = Math.max(0.01F, Math.min(1.0F, startBrightness + dy / height));
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.screenBrightness = value;
                activity.getWindow().setAttributes(params);
                showIndicator("\u2600 " + Math.round(value * 100) + "%");
                return;
            }
            case SEEK: {
                PlaybackPosition position = (PlaybackPosition) playbackPosition.invoke();
                if (position == null || position.durationMs <= 0L) {
                    return;
                }
                long start = position.positionMs != null ? position.positionMs : 0L;
                // A full-width drag moves by the duration, capped at 600000 ms. For a one-hour
                // stream on a 1000 px view, a 250 px drag right moves 150000 ms forward, from
                // position 0 if no position is known.
                long delta = (long) (dx / Math.max(view.getWidth(), 1) * Math.min(position.durationMs, 600000L));
                seekTarget = Math.max(0L, Math.min(position.durationMs, start + delta));
                // Only the indicator changes during the drag; the seek itself is sent on release.
                showIndicator(MobilePlaybackOverlay.formatTime(seekTarget) + " / " + MobilePlaybackOverlay.formatTime(position.durationMs));
                return;
            }
            default:
                return;
        }
    }

    private void finish(MotionEvent event) {
        PlayerGesture gesture = activeGesture;
        // Cleared before acting, so the next touch starts with no gesture even if a callback below
        // throws.
        activeGesture = null;
        if (gesture == null) {
            // A tap, or a drag that never qualified as a gesture, shows the controls.
            onShowControls.invoke();
            return;
        }
        float dx = event.getX() - downX;
        float dy = downY - event.getY();
        switch (gesture) {
            case MENU:
                if (Boolean.TRUE.equals(isMenuOpen.invoke())) {
                    MenuSide side = (MenuSide) menuSide.invoke();
                    // A swipe towards the menu's own edge closes it.
                    if (side == MenuSide.LEFT ? dx < 0 : dx > 0) {
                        onCloseMenu.invoke();
                    }
                } else {
                    // The side to open is chosen by where the drag began relative to the player's
                    // half-width, not by the drag's direction.
                    onMenuGesture.invoke(downX < playerView.getWidth() / 2.0F ? MobileFullscreenGestureAction.OPEN_MENU_LEFT
                            : MobileFullscreenGestureAction.OPEN_MENU_RIGHT);
                }
                return;
            case CHANNEL:
                // A channel switch needs a vertical travel of three times the slop; a shorter drag
                // switches nothing.
                if (Math.abs(dy) >= touchSlop * 3) {
                    (dy > 0 ? onNextChannel : onPreviousChannel).invoke();
                }
                return;
            case SEEK:
                // seekTarget stays at -1 when no move reached apply, so no seek is sent.
                if (seekTarget >= 0L) {
                    onSeek.invoke(Long.valueOf(seekTarget));
                }
                scheduleIndicatorHide();
                return;
            default:
                // Volume and brightness fall through to here and keep their value. The indicator
                // hides after the usual delay.
                scheduleIndicatorHide();
        }
    }

    private void showIndicator(String text) {
        indicatorView.setText(text);
        indicatorView.setVisibility(View.VISIBLE);
        // Any pending hide is cancelled so the indicator stays visible while the drag goes on.
        indicatorView.removeCallbacks(hideIndicatorTask);
    }

    private void scheduleIndicatorHide() {
        indicatorView.removeCallbacks(hideIndicatorTask);
        // The earlier pending hide is removed first, so only one hide is pending, 800 ms after the
        // latest release.
        indicatorView.postDelayed(hideIndicatorTask, 800L);
    }
}
