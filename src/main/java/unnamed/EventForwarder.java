/*
 * Single listener class that routes an event payload to one of a PlayerOverlay's callbacks, chosen
 * by the integer kind fixed at construction. Each kind casts the payload to the type it expects,
 * so a payload of another type throws ClassCastException. Most kinds read the matching overlay
 * callback field at call time and invoke it only when it is set, and several kinds share one
 * callback. Kinds 14 to 19 instead wrap the payload in a posted action, and kinds 23 and 26 reset
 * the overlay's selection first. Every path returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventForwarder implements FormatListener {
    /**
     * Selects the branch in invoke. Values 0 to 27 each have their own case, and any other value
     * takes the default branch.
     */
    public final int kind;
    public final PlayerOverlay overlay;

    public EventForwarder(PlayerOverlay overlay, int kind) {
        this.kind = kind;
        this.overlay = overlay;
    }

    /**
     * Callbacks are read from the overlay on each call, so replacing an overlay field later
     * changes where events go without rebuilding this forwarder.
     */
    @Override
    public final Object invoke(Object payload) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        PlayerOverlay overlay = this.overlay;
        switch (kind) {
            case 0:
                ChannelUpdate settingsAction = (ChannelUpdate) payload;
                // The field is copied to a local before the null check so that the check and the
                // call see the same callback. A missing callback makes the event a silent no-op.
                Function1 settingsActionListener = overlay.onSettingsActionRequested;
                if (settingsActionListener != null) {
                    settingsActionListener.invoke(settingsAction);
                }
                return unit;
            case 1:
                // Kinds 1 and 21 both feed onSectionSelected with the same payload type.
                MobileSection browserSection = (MobileSection) payload;
                Function1 browserSectionListener = overlay.onSectionSelected;
                if (browserSectionListener != null) {
                    browserSectionListener.invoke(browserSection);
                }
                return unit;
            case 2:
                // Kinds 2 and 23 both reach onSourceSelected; only kind 23 resets the selection
                // first.
                String browserSourceId = (String) payload;
                Function1 browserSourceListener = overlay.onSourceSelected;
                if (browserSourceListener != null) {
                    browserSourceListener.invoke(browserSourceId);
                }
                return unit;
            case 3:
                // Kinds 3 and 11 share onProgrammeSelected, and kinds 12 and 13 below share
                // onProgrammeIndexSelected.
                ProgramSlot menuSlot = (ProgramSlot) payload;
                FormatListener menuProgrammeListener = overlay.onProgrammeSelected;
                if (menuProgrammeListener != null) {
                    menuProgrammeListener.invoke(menuSlot);
                }
                return unit;
            case 4:
                // Group names arrive through kinds 4, 6 and 26, and all of them are handed to
                // onGroupSelected.
                String browserGroup = (String) payload;
                Function1 browserGroupListener = overlay.onGroupSelected;
                if (browserGroupListener != null) {
                    browserGroupListener.invoke(browserGroup);
                }
                return unit;
            case 5:
                // Kinds 5 and 24 share onChannelClicked; kinds 7 and 25 share
                // onStreamVariantClicked.
                MediaLabel browserChannel = (MediaLabel) payload;
                Function1 browserChannelListener = overlay.onChannelClicked;
                if (browserChannelListener != null) {
                    browserChannelListener.invoke(browserChannel);
                }
                return unit;
            case 6:
                String favoritesGroup = (String) payload;
                FormatListener favoritesGroupListener = overlay.onGroupSelected;
                if (favoritesGroupListener != null) {
                    favoritesGroupListener.invoke(favoritesGroup);
                }
                return unit;
            case 7:
                ChannelSelection browserVariant = (ChannelSelection) payload;
                FormatListener browserVariantListener = overlay.onStreamVariantClicked;
                if (browserVariantListener != null) {
                    browserVariantListener.invoke(browserVariant);
                }
                return unit;
            case 8:
                // Kinds 8, 9 and 10 each pass a source id to their own edit, delete or refresh
                // callback.
                String editedSourceId = (String) payload;
                FormatListener sourceEditListener = overlay.onSourceEditClicked;
                if (sourceEditListener != null) {
                    sourceEditListener.invoke(editedSourceId);
                }
                return unit;
            case 9:
                String deletedSourceId = (String) payload;
                FormatListener sourceDeleteListener = overlay.onSourceDeleteClicked;
                if (sourceDeleteListener != null) {
                    sourceDeleteListener.invoke(deletedSourceId);
                }
                return unit;
            case 10:
                String refreshedSourceId = (String) payload;
                FormatListener sourceRefreshListener = overlay.onSourceRefreshClicked;
                if (sourceRefreshListener != null) {
                    sourceRefreshListener.invoke(refreshedSourceId);
                }
                return unit;
            case 11:
                ProgramSlot browserSlot = (ProgramSlot) payload;
                FormatListener browserProgrammeListener = overlay.onProgrammeSelected;
                if (browserProgrammeListener != null) {
                    browserProgrammeListener.invoke(browserSlot);
                }
                return unit;
            case 12:
                // A null payload passes this cast and is forwarded as null.
                Integer browserIndex = (Integer) payload;
                FormatListener browserIndexListener = overlay.onProgrammeIndexSelected;
                if (browserIndexListener != null) {
                    browserIndexListener.invoke(browserIndex);
                }
                return unit;
            case 13:
                Integer menuIndex = (Integer) payload;
                FormatListener menuIndexListener = overlay.onProgrammeIndexSelected;
                if (menuIndexListener != null) {
                    menuIndexListener.invoke(menuIndex);
                }
                return unit;
            case 14:
                // Kinds 14 to 19 call no callback directly. Each wraps the payload with a fixed
                // code in an action and hands it to overlay.post, so the handling is left to that
                // action rather than done inline here.
                SubtitleData trackFormat = (SubtitleData) payload;
                overlay.post(new PostedAction(overlay, 27, trackFormat));
                return unit;
            case 15:
                DisplayInfo audioTrackState = (DisplayInfo) payload;
                overlay.post(new PostedAction(overlay, 28, audioTrackState));
                return unit;
            case 16:
                ChannelModel audioSelection = (ChannelModel) payload;
                // This is the only kind that builds an OverlayPostedAction; the other kinds in
                // this range use PostedAction with codes 25 to 29.
                overlay.post(new OverlayPostedAction(overlay, 0, audioSelection));
                return unit;
            case 17:
                CueBuilder subtitleTrackState = (CueBuilder) payload;
                overlay.post(new PostedAction(overlay, 26, subtitleTrackState));
                return unit;
            case 18:
                SourceKey subtitleSelection = (SourceKey) payload;
                overlay.post(new PostedAction(overlay, 29, subtitleSelection));
                return unit;
            case 19:
                MediaLabel activeChannel = (MediaLabel) payload;
                overlay.post(new PostedAction(overlay, 25, activeChannel));
                return unit;
            case 20:
                // The Long payload is forwarded unchanged to onPlaybackSelectionCancelled.
                Long position = (Long) payload;
                FormatListener cancelListener = overlay.onPlaybackSelectionCancelled;
                if (cancelListener != null) {
                    cancelListener.invoke(position);
                }
                return unit;
            case 21:
                MobileSection menuSection = (MobileSection) payload;
                Function1 menuSectionListener = overlay.onSectionSelected;
                if (menuSectionListener != null) {
                    menuSectionListener.invoke(menuSection);
                }
                return unit;
            case 22:
                String selectedItem = (String) payload;
                // One-shot callback: it is invoked at most once, and the field is cleared
                // afterwards even if it was already null. A second event of this kind does nothing
                // until the overlay sets a new callback.
                FormatListener pendingSelection = overlay.pendingChannelSelection;
                if (pendingSelection != null) {
                    pendingSelection.invoke(selectedItem);
                }
                overlay.pendingChannelSelection = null;
                return unit;
            case 23:
                String menuSourceId = (String) payload;
                // The selection is reset before the listener runs, so the listener is called after
                // the reset has taken effect.
                overlay.resetSelection();
                Function1 menuSourceListener = overlay.onSourceSelected;
                if (menuSourceListener != null) {
                    menuSourceListener.invoke(menuSourceId);
                }
                return unit;
            case 24:
                MediaLabel menuChannel = (MediaLabel) payload;
                Function1 menuChannelListener = overlay.onChannelClicked;
                if (menuChannelListener != null) {
                    menuChannelListener.invoke(menuChannel);
                }
                return unit;
            case 25:
                ChannelSelection menuVariant = (ChannelSelection) payload;
                FormatListener menuVariantListener = overlay.onStreamVariantClicked;
                if (menuVariantListener != null) {
                    menuVariantListener.invoke(menuVariant);
                }
                return unit;
            case 26:
                String menuGroup = (String) payload;
                // Same order as kind 23: reset first, then notify.
                overlay.resetSelection();
                Function1 menuGroupListener = overlay.onGroupSelected;
                if (menuGroupListener != null) {
                    menuGroupListener.invoke(menuGroup);
                }
                return unit;
            case 27:
                // Kind 27 and the default branch both forward a Long to onTimelineSeekRequested.
                Long seekPosition = (Long) payload;
                FormatListener seekListener = overlay.onTimelineSeekRequested;
                if (seekListener != null) {
                    seekListener.invoke(seekPosition);
                }
                return unit;
            default:
                // Any kind outside 0 to 27 lands here, so an unexpected kind is handled as a seek
                // rather than rejected.
                Long gestureSeekPosition = (Long) payload;
                FormatListener gestureSeekListener = overlay.onTimelineSeekRequested;
                if (gestureSeekListener != null) {
                    gestureSeekListener.invoke(gestureSeekPosition);
                }
                return unit;
        }
    }
}
