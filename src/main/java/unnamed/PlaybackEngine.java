package unnamed;

import android.view.View;

import androidx.media3.common.VideoSize;

/** A player a slot drives: XptvMedia3Player (media3) or VlcEngine (libVLC). */
public interface PlaybackEngine {
    CodecInfo engineType();

    /** Loads a line; id names this load (its timeline instance). */
    void prepare(ManifestInfo manifest, Protocol protocol, long id);

    void play();

    void pause();

    /** Drops the current connection and loads the same line again. */
    void reopen();

    /** Seeks to the default position of the live window, its live edge. */
    void seekToLiveEdge();

    boolean seekTo(long positionMs);

    void setVolume(float volume);

    void applyViewAttachment(boolean foreground, ViewAttachment attachment);

    void setVideoScaleMode(ScaleMode mode);

    void setAudioChoice(ChannelModel audioChoice);

    void setSubtitleChoice(SourceKey subtitleChoice);

    void captureFrame(FormatListener listener);

    View getView();

    MediaInfoChange getMediaInfo();

    long getBufferedDurationMs();

    long getPositionMs();

    /** The media's duration, 0 when unknown (live). */
    long getDurationMs();

    /** Null until the video size is known. */
    VideoSize getVideoSize();

    PlaybackTimeline readTimeline();

    boolean isPlaying();

    /** True once a load was prepared and not reset. */
    boolean isPrepared();

    /** True when the current load is the one prepared with this id. */
    boolean matchesTarget(long id);

    void resetPlayer(boolean releaseView);

    void release();
}
