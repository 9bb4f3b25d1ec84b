package unnamed;

import android.widget.SeekBar;

import kotlin.jvm.functions.Function1;

/**
 * Turns a user drag of the control bar's seek bar (0-1000) into a position in the current
 * playback span and asks for a seek there. Moves made by update() are ignored.
 */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PlaybackControlsView view;

    public SeekListener(PlaybackControlsView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PlaybackPosition position = view.playbackPosition;
        if (!fromUser || view.updatingProgress || position == null || position.durationMs <= 0L) {
            return;
        }
        Function1 listener = view.onTimelineSeekRequested;
        if (listener != null) {
            listener.invoke(Long.valueOf(position.durationMs * progress / 1000L));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
