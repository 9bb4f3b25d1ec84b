package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import xyz.nb9.xptv.mobile.R;

/**
 * One listener class serves many overlay actions, and actionId picks the branch in invoke. Most
 * branches return Unit. Ids 3, 6 and 8 return a Boolean, 13 returns computeResult's value, and 23
 * returns the current media's progress or null.
 */
public final class PlayerAction implements CloseListener {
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
        // Any id outside 0..24 falls to the default branch and runs bindPlaybackStateActions.
        switch (actionId) {
            case 0:
                PlayerOverlay.closeMenu(playerOverlay);
                return unit;
            case 1: {
                // An optional callback that is null is skipped, here and in the other branches.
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
                result = playerOverlay.mobileFullscreen;
                break;
            case 4: {
                SettingsPanelState settingsPanel = playerOverlay.settingsPanel;
                // opened and closed are kept opposite, and every branch that sets one also sets
                // the other.
                settingsPanel.opened = true;
                settingsPanel.closed = false;
                CloseListener onSettingsOpened = playerOverlay.onSettingsOpened;
                if (onSettingsOpened != null) {
                    onSettingsOpened.invoke();
                }
                return unit;
            }
            case 5:
                // Hides the media info; visibility 8 is View.GONE.
                playerOverlay.onAudioTrackSelectionChanged(OverlayPanel.HIDE_MEDIA_INFO, false);
                playerOverlay.mediaInfoView.setVisibility(8);
                return unit;
            case 6:
                result = playerOverlay.mobileFullscreen;
                break;
            case 7: {
                SettingsPanelState settingsPanel = playerOverlay.settingsPanel;
                settingsPanel.opened = true;
                settingsPanel.closed = false;
                // Unlike id 4, this branch also leaves mobile fullscreen before opening settings.
                playerOverlay.setMobileFullscreen(false);
                CloseListener onSettingsOpened = playerOverlay.onSettingsOpened;
                if (onSettingsOpened != null) {
                    onSettingsOpened.invoke();
                }
                return unit;
            }
            case 8:
                result = PlayerOverlay.isActionAvailable(playerOverlay);
                break;
            case 9:
                PlayerOverlay.onMenuButtonClicked(playerOverlay);
                return unit;
            case 10: {
                // Order on dismissal: the choice popup closes, settings are marked closed,
                // fullscreen is left if active, and then onDismissed runs.
                playerOverlay.dismissChoicePopup();
                SettingsPanelState settingsPanel = playerOverlay.settingsPanel;
                settingsPanel.opened = false;
                settingsPanel.closed = true;
                if (playerOverlay.mobileFullscreen) {
                    playerOverlay.setMobileFullscreen(false);
                }
                CloseListener onDismissed = playerOverlay.onDismissed;
                if (onDismissed != null) {
                    onDismissed.invoke();
                }
                return unit;
            }
            case 11: {
                PlayerContent currentMedia = playerOverlay.currentMedia;
                // Return to live fires only when the current media's progress is available.
                if (currentMedia != null && (currentMedia.progress.available ? ProgressMarker.INSTANCE : null) != null) {
                    CloseListener onReturnLiveRequested = playerOverlay.onReturnLiveRequested;
                    if (onReturnLiveRequested != null) {
                        onReturnLiveRequested.invoke();
                    }
                }
                return unit;
            }
            case 12:
                playerOverlay.setMobileFullscreen(!playerOverlay.mobileFullscreen);
                return unit;
            case 13:
                return PlayerOverlay.computeResult(playerOverlay);
            case 14:
                PlayerOverlay.onOverlayAction(playerOverlay);
                return unit;
            case 15: {
                PlaybackControlsView sideMenuPanel = playerOverlay.sideMenuPanel;
                SourcePickerView sourcePickerView = playerOverlay.sourcePickerView;
                PlayerContent currentMedia = playerOverlay.currentMedia;
                if (currentMedia != null) {
                    MediaLabel label = currentMedia.label;
                    if (label != null) {
                        ArrayList lines = label.getLines();
                        // The line picker opens only when there is more than one line. Pressing
                        // again while it shows the line choice closes it instead.
                        if (lines.size() > 1) {
                            if (sourcePickerView.isShowing(sideMenuPanel.sourceChoice)) {
                                playerOverlay.dismissChoicePopup();
                            } else {
                                // The side menu and the fullscreen menu are hidden while the
                                // picker shows. pendingChannelSelection holds the handler for the
                                // pick.
                                playerOverlay.onStreamVariantClicked();
                                playerOverlay.overlayController.sideMenu.setVisible(false);
                                playerOverlay.fullscreenMenu.panel.setVisible(false);
                                playerOverlay.pendingChannelSelection = new ChannelChoice(lines, playerOverlay, label, 2);
                                String title = playerOverlay.getContext().getString(R.string.mobile_lines_title);
                                ArrayList choices = new ArrayList<>(Collections2.sizeOrDefault(lines, 10));
                                int size = lines.size();
                                int index = 0;
                                int position = 0;
                                while (position < size) {
                                    Programme source = (Programme) lines.get(position);
                                    position++;
                                    // Choice ids are list positions as strings, such as "0" and
                                    // "1". The entry at label.getCurrentIndex() is marked
                                    // selected.
                                    boolean selected = index == label.getCurrentIndex();
                                    choices.add(new Choice(String.valueOf(index), source.title, selected));
                                    index++;
                                }
                                sourcePickerView.show(title, choices, sideMenuPanel.sourceChoice);
                                // Overlays are laid out again at the current size once the picker
                                // is shown.
                                playerOverlay.layoutOverlays(playerOverlay.getWidth(), playerOverlay.getHeight());
                            }
                        }
                    }
                }
                return unit;
            }
            case 16: {
                PlaybackControlsView sideMenuPanel = playerOverlay.sideMenuPanel;
                SourcePickerView sourcePickerView = playerOverlay.sourcePickerView;
                AudioTrackState audioTracks = playerOverlay.audioTracks;
                // The audio picker needs at least two tracks. No entry is marked selected while
                // selectedIndex is null.
                if (audioTracks.tracks.size() > 1) {
                    if (sourcePickerView.isShowing(sideMenuPanel.audioChoice)) {
                        playerOverlay.dismissChoicePopup();
                    } else {
                        playerOverlay.onStreamVariantClicked();
                        playerOverlay.overlayController.sideMenu.setVisible(false);
                        playerOverlay.fullscreenMenu.panel.setVisible(false);
                        playerOverlay.pendingChannelSelection = new SelectionChoice(audioTracks, 9, playerOverlay);
                        String title = playerOverlay.getContext().getString(R.string.mobile_action_audio);
                        Iterable tracks = audioTracks.tracks;
                        ArrayList choices = new ArrayList<>(Collections2.sizeOrDefault(tracks, 10));
                        int index = 0;
                        for (Object item : tracks) {
                            ItemCue track = (ItemCue) item;
                            Integer selectedIndex = audioTracks.selectedIndex;
                            boolean selected = selectedIndex != null && index == selectedIndex.intValue();
                            choices.add(new Choice(String.valueOf(index), track.title, selected));
                            index++;
                        }
                        sourcePickerView.show(title, choices, sideMenuPanel.audioChoice);
                        playerOverlay.layoutOverlays(playerOverlay.getWidth(), playerOverlay.getHeight());
                    }
                }
                return unit;
            }
            case 17: {
                PlaybackControlsView sideMenuPanel = playerOverlay.sideMenuPanel;
                SourcePickerView sourcePickerView = playerOverlay.sourcePickerView;
                SubtitleChoiceState subtitleChoices = playerOverlay.subtitleChoices;
                List cues = subtitleChoices.cues;
                SubtitleMode mode = subtitleChoices.mode;
                // The subtitle picker opens for any non-empty cue list. It lists Auto and Off
                // before one row per track.
                if (!cues.isEmpty()) {
                    if (sourcePickerView.isShowing(sideMenuPanel.subtitleChoice)) {
                        playerOverlay.dismissChoicePopup();
                    } else {
                        playerOverlay.onStreamVariantClicked();
                        playerOverlay.overlayController.sideMenu.setVisible(false);
                        playerOverlay.fullscreenMenu.panel.setVisible(false);
                        playerOverlay.pendingChannelSelection = new SelectionChoice(playerOverlay, 8, subtitleChoices);
                        String title = playerOverlay.getContext().getString(R.string.playback_overlay_subtitles);
                        InfoRowList rows = CollectionUtils.newRowList();
                        String autoLabel = playerOverlay.getContext().getString(R.string.playback_subtitle_auto);
                        rows.add(new Choice("subtitle:auto", autoLabel, mode == SubtitleMode.AUTO));
                        String offLabel = playerOverlay.getContext().getString(R.string.playback_subtitle_off);
                        rows.add(new Choice("subtitle:off", offLabel, mode == SubtitleMode.OFF));
                        Iterator iterator = subtitleChoices.cues.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            TextTrack track = (TextTrack) iterator.next();
                            String id = StringSources.prefixedIndex(index, "subtitle:track:");
                            Integer selectedIndex;
                            // A track row is selected only in TRACK mode, and only when its index
                            // equals selectedIndex.
                            boolean selected = mode == SubtitleMode.TRACK && (selectedIndex = subtitleChoices.selectedIndex) != null && index == selectedIndex.intValue();
                            rows.add(new Choice(id, track.label, selected));
                            index++;
                        }
                        sourcePickerView.show(title, CollectionUtils.copyOf(rows), sideMenuPanel.subtitleChoice);
                        playerOverlay.layoutOverlays(playerOverlay.getWidth(), playerOverlay.getHeight());
                    }
                }
                return unit;
            }
            case 18: {
                PlayerContent currentMedia = playerOverlay.currentMedia;
                // The id reaches clockHandler only when the media, its label and the label id are
                // all present.
                if (currentMedia != null) {
                    MediaLabel label = currentMedia.label;
                    if (label != null) {
                        String key = label.id;
                        if (key != null) {
                            FormatListener clockHandler = playerOverlay.clockHandler;
                            if (clockHandler != null) {
                                clockHandler.accept(key);
                            }
                        }
                    }
                }
                return unit;
            }
            case 19: {
                PlayerContent currentMedia = playerOverlay.currentMedia;
                // Same checks as above, but the id goes to bindGuideOverlay.
                if (currentMedia != null) {
                    MediaLabel label = currentMedia.label;
                    if (label != null) {
                        String key = label.id;
                        if (key != null) {
                            FormatListener bindGuideOverlay = playerOverlay.bindGuideOverlay;
                            if (bindGuideOverlay != null) {
                                bindGuideOverlay.accept(key);
                            }
                        }
                    }
                }
                return unit;
            }
            case 20: {
                CloseListener bindChannelOverlay = playerOverlay.bindChannelOverlay;
                if (bindChannelOverlay != null) {
                    bindChannelOverlay.invoke();
                }
                return unit;
            }
            case 21: {
                FeedbackRequest requestForFeedback = playerOverlay.feedbackSource.currentRequest();
                // Feedback is requested only when the source has a current request.
                if (requestForFeedback != null) {
                    FormatListener listener = playerOverlay.onManualPlaybackFeedbackRequested;
                    if (listener != null) {
                        listener.accept(requestForFeedback);
                    }
                }
                return unit;
            }
            case 22: {
                playerOverlay.onStreamVariantClicked();
                // After the toggle, the media info view follows overlayState.visible. When
                // visible, it is refreshed, brought to the front and positioned.
                playerOverlay.onAudioTrackSelectionChanged(OverlayPanel.TOGGLE_MEDIA_INFO, false);
                MediaInfoOverlay mediaInfoOverlay = playerOverlay.mediaInfoView;
                mediaInfoOverlay.setVisibility(playerOverlay.overlayState.visible ? 0 : 8);
                if (playerOverlay.overlayState.visible) {
                    mediaInfoOverlay.showMediaInfo(playerOverlay.buildMediaInfo());
                    mediaInfoOverlay.bringToFront();
                    playerOverlay.layoutMediaInfo();
                }
                return unit;
            }
            case 23: {
                PlayerContent currentMedia = playerOverlay.currentMedia;
                // Returns the progress object itself, not Unit, or null when there is no media.
                return currentMedia != null ? currentMedia.progress : null;
            }
            case 24: {
                CloseListener bindSettingsPanel = playerOverlay.bindSettingsPanel;
                if (bindSettingsPanel != null) {
                    bindSettingsPanel.invoke();
                }
                return unit;
            }
            default: {
                CloseListener bindPlaybackStateActions = playerOverlay.bindPlaybackStateActions;
                if (bindPlaybackStateActions != null) {
                    bindPlaybackStateActions.invoke();
                }
                return unit;
            }
        }
        // Only ids 3, 6 and 8 reach this line, and the boolean is boxed into the return value.
        return result;
    }
}
