/*
 * One closure class covers many player overlay actions, chosen by actionId. invoke switches on the
 * id and either calls a method on the PlayerOverlay, fires one of the overlay's listener fields,
 * or returns a value read from the overlay. Cases 3, 6 and 8 return a boolean, cases 13 and 23
 * return overlay values, and every other case returns Unit. Any id that is not matched, including
 * ids above 24, fires the next-channel listener. Each listener field may be null and is
 * null-checked before it is invoked.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import xyz.nb9.xptv.mobile.R;

public final class PlayerAction implements CloseListener {
    /**
     * Fixed at construction, so one instance always performs the same action.
     */
    public final int actionId;
    public final PlayerOverlay player;

    public PlayerAction(PlayerOverlay playerOverlay, int actionId) {
        this.actionId = actionId;
        this.player = playerOverlay;
    }

    @Override
    public final Object invoke() {
        int actionId = this.actionId;
        Unit unit = Unit.INSTANCE;
        PlayerOverlay playerOverlay = this.player;
        boolean result;
        switch (actionId) {
            case 0:
                PlayerOverlay.closeFullscreenMenu(playerOverlay);
                return unit;
            case 1: {
                CloseListener onSettingsBackRequested = playerOverlay.onSettingsBackRequested;
                if (onSettingsBackRequested != null) {
                    onSettingsBackRequested.invoke();
                }
                return unit;
            }
            case 2: {
                CloseListener onSettingsExitRequested = playerOverlay.onSettingsExitRequested;
                if (onSettingsExitRequested != null) {
                    onSettingsExitRequested.invoke();
                }
                return unit;
            }
            case 3:
                // Cases 3 and 6 read the same flag. The boolean is boxed at the shared return at
                // the end.
                result = playerOverlay.mobileFullscreen;
                break;
            case 4: {
                // The source sheet's management entry.
                Function0 onSettingsOpened = playerOverlay.onSourceManagementClicked;
                if (onSettingsOpened != null) {
                    onSettingsOpened.invoke();
                }
                return unit;
            }
            case 5:
                // Case 5 hides the media info both in the overlay state and on the view, so the
                // two stay in step.
                playerOverlay.applyOverlayEvent(OverlayEvent.HIDE_MEDIA_INFO, false);
                playerOverlay.mediaInfoView.setVisibility(View.GONE);
                return unit;
            case 6:
                result = playerOverlay.mobileFullscreen;
                break;
            case 7: {
                // Unlike case 4, case 7 always leaves mobile fullscreen before opening source
                // management.
                playerOverlay.setMobileFullscreen(false);
                Function0 onSettingsOpened = playerOverlay.onSourceManagementClicked;
                if (onSettingsOpened != null) {
                    onSettingsOpened.invoke();
                }
                return unit;
            }
            case 8:
                result = PlayerOverlay.isFullscreenMenuOpen(playerOverlay);
                break;
            case 9:
                PlayerOverlay.openGuide(playerOverlay);
                return unit;
            case 10: {
                // Order: the choice popup closes, fullscreen is left if active, and then the settings
                // listener runs.
                playerOverlay.dismissChoicePopup();
                if (playerOverlay.mobileFullscreen) {
                    playerOverlay.setMobileFullscreen(false);
                }
                Function0 onDismissed = playerOverlay.onSettingsClicked;
                if (onDismissed != null) {
                    onDismissed.invoke();
                }
                return unit;
            }
            case 11: {
                Settings currentState = playerOverlay.currentState;
                // The return-to-live listener fires only when the current playback position
                // reports that returning live is possible; otherwise nothing happens.
                if (currentState != null && currentState.playbackPosition != null && currentState.playbackPosition.canReturnLive) {
                    CloseListener onReturnLiveRequested = playerOverlay.onReturnLiveRequested;
                    if (onReturnLiveRequested != null) {
                        onReturnLiveRequested.invoke();
                    }
                }
                return unit;
            }
            case 12:
                // Flips the fullscreen flag, so calling this twice restores the original mode.
                playerOverlay.setMobileFullscreen(!playerOverlay.mobileFullscreen);
                return unit;
            case 13:
                return PlayerOverlay.fullscreenMenuSideOf(playerOverlay);
            case 14:
                PlayerOverlay.toggleSourcePicker(playerOverlay);
                return unit;
            case 15: {
                PlaybackControlsView bottomControls = playerOverlay.bottomControls;
                SourcePicker choicePopup = playerOverlay.choicePopup;
                Settings currentState = playerOverlay.currentState;
                if (currentState != null) {
                    MediaLabel label = currentState.channel;
                    if (label != null) {
                        ArrayList lines = label.getLines();
                        if (lines.size() > 1) {
                            // Case 15 acts only when the current channel has more than one line.
                            // Pressing the line button while its popup shows closes it. Otherwise
                            // the other two pickers are closed, pendingChannelSelection is
                            // replaced with a ChannelChoice for these lines, and the popup is
                            // opened.
                            if (choicePopup.isShowing(bottomControls.lineButton)) {
                                playerOverlay.dismissChoicePopup();
                            } else {
                                playerOverlay.onUserInteraction();
                                playerOverlay.windowedBrowser.sourcePicker.setOpen(false);
                                playerOverlay.fullscreenMenu.sourcePicker.setOpen(false);
                                playerOverlay.pendingChannelSelection = new ChannelChoice(lines, playerOverlay, label, 2);
                                String title = playerOverlay.getContext().getString(R.string.mobile_lines_title);
                                ArrayList choices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lines, 10));
                                int size = lines.size();
                                int index = 0;
                                int position = 0;
                                while (position < size) {
                                    Programme source = (Programme) lines.get(position);
                                    position++;
                                    // Each choice id is the line's index as a string, and a line
                                    // is selected when that index equals label.getCurrentIndex().
                                    // For example, three lines with current index 1 give ids "0",
                                    // "1" and "2", with only "1" selected.
                                    boolean selected = index == label.getCurrentIndex();
                                    choices.add(new Choice(String.valueOf(index), source.title, selected));
                                    index++;
                                }
                                choicePopup.show(title, choices, bottomControls.lineButton);
                                // The overlays are laid out again at the current size once the
                                // popup is shown.
                                playerOverlay.layoutOverlays(playerOverlay.getWidth(), playerOverlay.getHeight());
                            }
                        }
                    }
                }
                return unit;
            }
            case 16: {
                PlaybackControlsView bottomControls = playerOverlay.bottomControls;
                SourcePicker choicePopup = playerOverlay.choicePopup;
                DisplayInfo audioTracks = playerOverlay.audioTrackState;
                // The audio popup needs at least two tracks, but the subtitle popup below needs
                // only one, because its Auto and Off rows are always added.
                if (audioTracks.tracks.size() > 1) {
                    if (choicePopup.isShowing(bottomControls.audioButton)) {
                        playerOverlay.dismissChoicePopup();
                    } else {
                        playerOverlay.onUserInteraction();
                        playerOverlay.windowedBrowser.sourcePicker.setOpen(false);
                        playerOverlay.fullscreenMenu.sourcePicker.setOpen(false);
                        playerOverlay.pendingChannelSelection = new SelectionChoice(audioTracks, 9, playerOverlay);
                        String title = playerOverlay.getContext().getString(R.string.mobile_action_audio);
                        Iterable tracks = audioTracks.tracks;
                        ArrayList choices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tracks, 10));
                        int index = 0;
                        for (Object item : tracks) {
                            AudioTrackInfo track = (AudioTrackInfo) item;
                            Integer selectedIndex = audioTracks.selectedIndex;
                            // When selectedIndex is null, no audio row is marked selected.
                            boolean selected = selectedIndex != null && index == selectedIndex.intValue();
                            choices.add(new Choice(String.valueOf(index), track.label, selected));
                            index++;
                        }
                        choicePopup.show(title, choices, bottomControls.audioButton);
                        playerOverlay.layoutOverlays(playerOverlay.getWidth(), playerOverlay.getHeight());
                    }
                }
                return unit;
            }
            case 17: {
                PlaybackControlsView bottomControls = playerOverlay.bottomControls;
                SourcePicker choicePopup = playerOverlay.choicePopup;
                CueBuilder subtitleChoices = playerOverlay.subtitleTrackState;
                List cues = subtitleChoices.tracks;
                SubtitleMode mode = subtitleChoices.mode;
                if (!cues.isEmpty()) {
                    if (choicePopup.isShowing(bottomControls.subtitleButton)) {
                        playerOverlay.dismissChoicePopup();
                    } else {
                        playerOverlay.onUserInteraction();
                        playerOverlay.windowedBrowser.sourcePicker.setOpen(false);
                        playerOverlay.fullscreenMenu.sourcePicker.setOpen(false);
                        playerOverlay.pendingChannelSelection = new SelectionChoice(playerOverlay, 8, subtitleChoices);
                        String title = playerOverlay.getContext().getString(R.string.playback_overlay_subtitles);
                        List rows = CollectionsKt.createListBuilder();
                        String autoLabel = playerOverlay.getContext().getString(R.string.playback_subtitle_auto);
                        // The Auto and Off rows come first, followed by one row per track with the
                        // id "subtitle:track:N". A track row is selected only in TRACK mode at
                        // selectedIndex. For example, mode TRACK with selectedIndex 0 and two
                        // tracks gives auto, off, track:0 (selected) and track:1.
                        rows.add(new Choice("subtitle:auto", autoLabel, mode == SubtitleMode.AUTO));
                        String offLabel = playerOverlay.getContext().getString(R.string.playback_subtitle_off);
                        rows.add(new Choice("subtitle:off", offLabel, mode == SubtitleMode.OFF));
                        Iterator iterator = subtitleChoices.tracks.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            TextTrack track = (TextTrack) iterator.next();
                            String id = "subtitle:track:" + index;
                            Integer selectedIndex;
                            boolean selected = mode == SubtitleMode.TRACK && (selectedIndex = subtitleChoices.selectedIndex) != null && index == selectedIndex.intValue();
                            rows.add(new Choice(id, track.label, selected));
                            index++;
                        }
                        choicePopup.show(title, CollectionsKt.build(rows), bottomControls.subtitleButton);
                        playerOverlay.layoutOverlays(playerOverlay.getWidth(), playerOverlay.getHeight());
                    }
                }
                return unit;
            }
            case 18: {
                Settings currentState = playerOverlay.currentState;
                // The id reaches the favourite listener only when the media, its channel and the
                // channel id are all present.
                if (currentState != null) {
                    MediaLabel label = currentState.channel;
                    if (label != null) {
                        String key = label.id;
                        if (key != null) {
                            Function1 clockHandler = playerOverlay.onFavoriteClicked;
                            if (clockHandler != null) {
                                clockHandler.invoke(key);
                            }
                        }
                    }
                }
                return unit;
            }
            case 19: {
                Settings currentState = playerOverlay.currentState;
                // Same checks as above, but the id goes to the hide-channel listener.
                if (currentState != null) {
                    MediaLabel label = currentState.channel;
                    if (label != null) {
                        String key = label.id;
                        if (key != null) {
                            Function1 bindSideMenu = playerOverlay.onHideChannelClicked;
                            if (bindSideMenu != null) {
                                bindSideMenu.invoke(key);
                            }
                        }
                    }
                }
                return unit;
            }
            case 20: {
                Function0 bindChannelOverlay = playerOverlay.onVideoScaleClicked;
                if (bindChannelOverlay != null) {
                    bindChannelOverlay.invoke();
                }
                return unit;
            }
            case 21: {
                // If playerLayer cannot build a request and returns null, the feedback listener is
                // not called.
                FeedbackRequest requestForFeedback = playerOverlay.playerLayer.buildFeedbackRequest();
                if (requestForFeedback != null) {
                    FormatListener listener = playerOverlay.onManualPlaybackFeedbackRequested;
                    if (listener != null) {
                        listener.invoke(requestForFeedback);
                    }
                }
                return unit;
            }
            case 22: {
                playerOverlay.onUserInteraction();
                // After the toggle, the media info view follows overlayState.mediaInfoVisible. When
                // visible, it is refreshed, brought to the front and positioned.
                playerOverlay.applyOverlayEvent(OverlayEvent.TOGGLE_MEDIA_INFO, false);
                MediaInfoOverlay mediaInfoOverlay = playerOverlay.mediaInfoView;
                // 0 is View.VISIBLE and 8 is View.GONE.
                mediaInfoOverlay.setVisibility(playerOverlay.overlayState.mediaInfoVisible ? 0 : 8);
                if (playerOverlay.overlayState.mediaInfoVisible) {
                    mediaInfoOverlay.showMediaInfo(playerOverlay.buildMediaInfo());
                    mediaInfoOverlay.bringToFront();
                    playerOverlay.layoutMediaInfo();
                }
                return unit;
            }
            case 23: {
                Settings currentState = playerOverlay.currentState;
                // Returns null when the overlay has no current state.
                return currentState != null ? currentState.playbackPosition : null;
            }
            case 24: {
                Function0 bindWindowedBrowser = playerOverlay.onPreviousChannelClicked;
                if (bindWindowedBrowser != null) {
                    bindWindowedBrowser.invoke();
                }
                return unit;
            }
            default: {
                // Reached by id 25 and by any other id that has no case.
                Function0 bindPlaybackStateActions = playerOverlay.onNextChannelClicked;
                if (bindPlaybackStateActions != null) {
                    bindPlaybackStateActions.invoke();
                }
                return unit;
            }
        }
        return result;
    }
}
