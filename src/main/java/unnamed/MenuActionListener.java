/*
 * Routes a button click to one of the control bar's callbacks, chosen by kind. The callback is
 * read from the view at click time, so one set or replaced after the listener was attached still
 * takes effect.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Click listener of the control bar's plain buttons; kind picks the bar's callback: 0 menu,
 * 1 aspect, 2 media info, 3 settings, 4 fullscreen, 5 source, 6 favourite, 7 hide channel.
 */
public final class MenuActionListener implements View.OnClickListener {
    public final PlaybackControlsView view;
    public final int kind;

    public MenuActionListener(PlaybackControlsView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Function0 listener;
        switch (kind) {
            case 0:
                listener = view.onMenuClicked;
                break;
            case 1:
                listener = view.onAspectClicked;
                break;
            case 2:
                listener = view.onMediaInfoClicked;
                break;
            case 3:
                listener = view.onSettingsClicked;
                break;
            case 4:
                listener = view.onFullscreenClicked;
                break;
            case 5:
                listener = view.onSourceClicked;
                break;
            case 6:
                listener = view.onFavoriteClicked;
                break;
            case 7:
                listener = view.onHideChannelClicked;
                break;
            default:
                // A kind outside 0 to 7 fails on the first click, not when the listener is made.
                throw new IllegalStateException("Unknown kind " + kind);
        }
        // An unset callback makes the click do nothing.
        if (listener != null) {
            listener.invoke();
        }
    }
}
