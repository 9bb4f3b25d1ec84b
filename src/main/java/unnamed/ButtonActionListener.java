/*
 * Routes a click on a control bar button to one of PlaybackControlsView's callbacks, picked by
 * kind, but only while the button is enabled.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Click listener of the control bar's buttons that can be disabled; a click on a disabled button
 * does nothing. Kind: 0 feedback, 1 return live, 2 line, 3 audio, 4 subtitles.
 */
public final class ButtonActionListener implements View.OnClickListener {
    public final ActionButton button;
    public final PlaybackControlsView view;
    public final int kind;

    public ButtonActionListener(ActionButton button, PlaybackControlsView view, int kind) {
        this.button = button;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (!button.isEnabled()) {
            return;
        }
        // The callback is read from the view on each click, so a callback replaced later is used
        // without a new listener.
        Function0 listener;
        switch (kind) {
            case 0:
                listener = view.onFeedbackClicked;
                break;
            case 1:
                listener = view.onReturnLiveClicked;
                break;
            case 2:
                listener = view.onLineClicked;
                break;
            case 3:
                listener = view.onAudioClicked;
                break;
            case 4:
                listener = view.onSubtitleClicked;
                break;
            default:
                // An unknown kind fails only when clicked: a listener built with kind 5 throws on
                // its first enabled click.
                throw new IllegalStateException("Unknown kind " + kind);
        }
        // A callback left null on the view makes the click a no-op instead of throwing.
        if (listener != null) {
            listener.invoke();
        }
    }
}
