package unnamed;

import androidx.media3.common.Player;

/**
 * Registered for one prepare (timeline instance timelineId): republishes the engine's timeline
 * when the timeline, the position, the playing state or the playback state change.
 */
public final class EndListener implements Player.Listener {
    public final XptvMedia3Player player;
    public final long timelineId;

    public EndListener(XptvMedia3Player player, long timelineId) {
        this.player = player;
        this.timelineId = timelineId;
    }

    @Override
    public void onEvents(Player exoPlayer, Player.Events events) {
        if (events.containsAny(Player.EVENT_TIMELINE_CHANGED, Player.EVENT_POSITION_DISCONTINUITY,
                Player.EVENT_IS_PLAYING_CHANGED, Player.EVENT_PLAYBACK_STATE_CHANGED)) {
            XptvMedia3Player.dispatchTimeline(player, timelineId);
        }
    }
}
