package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Routes one overlay callback, chosen by kind, so a single class can serve every callback. Kinds 0
 * to 27 are listed; any other kind is treated as a timeline seek carrying a Long.
 */
public final class EventForwarder implements FormatListener {
    public final int kind;
    public final PlayerOverlay overlay;

    /**
     * kind is fixed here and chooses both the expected payload type and the overlay member it is
     * passed to.
     */
    public EventForwarder(PlayerOverlay playerOverlay, int i) {
        this.kind = i;
        this.overlay = playerOverlay;
    }

    /**
     * Listener fields are read from the overlay on each event, so a listener set after this object
     * is built still gets events. A null listener drops the event. A payload of the wrong type
     * throws ClassCastException. The result is always Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        PlayerOverlay playerOverlay = this.overlay;
        switch (i) {
            case 0:
                ChannelUpdate it = (ChannelUpdate) obj;
                Function1 formatListener = playerOverlay.onSettingsActionRequested;
                if (formatListener != null) {
                    formatListener.invoke(it);
                }
                return unit;
            case 1:
                MobileSection action = (MobileSection) obj;
                Function1 formatListener2 = playerOverlay.onSectionSelected;
                if (formatListener2 != null) {
                    formatListener2.invoke(action);
                }
                return unit;
            case 2:
                String query = (String) obj;
                Function1 formatListener3 = playerOverlay.onSourceSelected;
                if (formatListener3 != null) {
                    formatListener3.invoke(query);
                }
                return unit;
            case 3:
                // Kinds 3 and 11 both go to onProgrammeSelected.
                ProgramSlot query2 = (ProgramSlot) obj;
                FormatListener formatListener4 = playerOverlay.onProgrammeSelected;
                if (formatListener4 != null) {
                    formatListener4.invoke(query2);
                }
                return unit;
            case 4:
                String query3 = (String) obj;
                Function1 formatListener5 = playerOverlay.onGroupSelected;
                if (formatListener5 != null) {
                    formatListener5.invoke(query3);
                }
                return unit;
            case 5:
                MediaLabel channel = (MediaLabel) obj;
                Function1 formatListener6 = playerOverlay.onChannelClicked;
                if (formatListener6 != null) {
                    formatListener6.invoke(channel);
                }
                return unit;
            case 6:
                String group = (String) obj;
                FormatListener formatListener7 = playerOverlay.onGroupSelected;
                if (formatListener7 != null) {
                    formatListener7.invoke(group);
                }
                return unit;
            case 7:
                ChannelSelection it2 = (ChannelSelection) obj;
                FormatListener formatListener8 = playerOverlay.onStreamVariantClicked;
                if (formatListener8 != null) {
                    formatListener8.invoke(it2);
                }
                return unit;
            case 8:
                String it3 = (String) obj;
                FormatListener formatListener9 = playerOverlay.onSourceEditClicked;
                if (formatListener9 != null) {
                    formatListener9.invoke(it3);
                }
                return unit;
            case 9:
                String it4 = (String) obj;
                FormatListener formatListener10 = playerOverlay.onSourceDeleteClicked;
                if (formatListener10 != null) {
                    formatListener10.invoke(it4);
                }
                return unit;
            case 10:
                String it5 = (String) obj;
                FormatListener formatListener11 = playerOverlay.onSourceRefreshClicked;
                if (formatListener11 != null) {
                    formatListener11.invoke(it5);
                }
                return unit;
            case 11:
                ProgramSlot query4 = (ProgramSlot) obj;
                FormatListener formatListener12 = playerOverlay.onProgrammeSelected;
                if (formatListener12 != null) {
                    formatListener12.invoke(query4);
                }
                return unit;
            case 12:
                // Kinds 12 and 13 both send the index to onProgrammeIndexSelected.
                Integer num = (Integer) obj;
                FormatListener formatListener13 = playerOverlay.onProgrammeIndexSelected;
                if (formatListener13 != null) {
                    formatListener13.invoke(num);
                }
                return unit;
            case 13:
                Integer num2 = (Integer) obj;
                FormatListener formatListener14 = playerOverlay.onProgrammeIndexSelected;
                if (formatListener14 != null) {
                    formatListener14.invoke(num2);
                }
                return unit;
            // Kinds 14 to 19 are not called inline: they post an action to the overlay, and its
            // second argument picks the work that runs later.
            case 14:
                SubtitleData subtitleData = (SubtitleData) obj;
                playerOverlay.post(new PostedAction(playerOverlay, 27, subtitleData));
                return unit;
            case 15:
                DisplayInfo displayInfo = (DisplayInfo) obj;
                playerOverlay.post(new PostedAction(playerOverlay, 28, displayInfo));
                return unit;
            case 16:
                ChannelModel channelModel = (ChannelModel) obj;
                playerOverlay.post(new OverlayPostedAction(playerOverlay, 0, channelModel));
                return unit;
            case 17:
                CueBuilder cueBuilder = (CueBuilder) obj;
                playerOverlay.post(new PostedAction(playerOverlay, 26, cueBuilder));
                return unit;
            case 18:
                SourceKey id = (SourceKey) obj;
                playerOverlay.post(new PostedAction(playerOverlay, 29, id));
                return unit;
            case 19:
                MediaLabel it6 = (MediaLabel) obj;
                playerOverlay.post(new PostedAction(playerOverlay, 25, it6));
                return unit;
            case 20:
                Long position = (Long) obj;
                FormatListener formatListener15 = playerOverlay.onPlaybackSelectionCancelled;
                if (formatListener15 != null) {
                    formatListener15.invoke(position);
                }
                return unit;
            case 21:
                MobileSection action2 = (MobileSection) obj;
                Function1 formatListener16 = playerOverlay.onSectionSelected;
                if (formatListener16 != null) {
                    formatListener16.invoke(action2);
                }
                return unit;
            // pendingChannelSelection fires at most once. It is cleared even when it was already
            // null, so a repeat event finds nothing to call.
            case 22:
                String str = (String) obj;
                FormatListener formatListener17 = playerOverlay.pendingChannelSelection;
                if (formatListener17 != null) {
                    formatListener17.invoke(str);
                }
                // Clearing after the call means a listener that sets a new pending selection
                // during the call has it wiped here.
                playerOverlay.pendingChannelSelection = null;
                return unit;
            // Unlike kind 2, this resets the selection first, so the filter listener sees the
            // cleared selection.
            case 23:
                String query5 = (String) obj;
                playerOverlay.resetSelection();
                Function1 formatListener18 = playerOverlay.onSourceSelected;
                if (formatListener18 != null) {
                    formatListener18.invoke(query5);
                }
                return unit;
            case 24:
                MediaLabel channel2 = (MediaLabel) obj;
                Function1 formatListener19 = playerOverlay.onChannelClicked;
                if (formatListener19 != null) {
                    formatListener19.invoke(channel2);
                }
                return unit;
            case 25:
                ChannelSelection it7 = (ChannelSelection) obj;
                FormatListener formatListener20 = playerOverlay.onStreamVariantClicked;
                if (formatListener20 != null) {
                    formatListener20.invoke(it7);
                }
                return unit;
            case 26:
                // Unlike kind 4, this resets the selection before the channel filter listener
                // runs.
                String query6 = (String) obj;
                playerOverlay.resetSelection();
                Function1 formatListener21 = playerOverlay.onGroupSelected;
                if (formatListener21 != null) {
                    formatListener21.invoke(query6);
                }
                return unit;
            case 27:
                Long position2 = (Long) obj;
                FormatListener formatListener22 = playerOverlay.onTimelineSeekRequested;
                if (formatListener22 != null) {
                    formatListener22.invoke(position2);
                }
                return unit;
            // Covers kind 28 and any kind not listed, all as timeline seeks.
            default:
                Long position3 = (Long) obj;
                FormatListener formatListener23 = playerOverlay.onTimelineSeekRequested;
                if (formatListener23 != null) {
                    formatListener23.invoke(position3);
                }
                return unit;
        }
    }
}
