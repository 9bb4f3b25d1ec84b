package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable snapshot of settings navigation; changes go through copy, which produces a new
 * instance.
 */
public final class SettingsNavigationState {
    public final boolean isSettingsOpen;
    public final ScreenType pane;
    public final SettingsSection homeItem;
    public final String selectedSourceId;
    public final String selectedDefaultEpgConfigId;
    public final KeyCode selectedPlaybackKey;
    public final KeyBinding selectedPlaybackBinding;
    public final SettingsFocus sourceActionSheetState;

    public SettingsNavigationState(boolean isSettingsOpen, ScreenType pane, SettingsSection homeItem,
            String selectedSourceId, String selectedDefaultEpgConfigId, KeyCode selectedPlaybackKey,
            KeyBinding selectedPlaybackBinding, SettingsFocus sourceActionSheetState) {
        this.isSettingsOpen = isSettingsOpen;
        this.pane = pane;
        this.homeItem = homeItem;
        this.selectedSourceId = selectedSourceId;
        this.selectedDefaultEpgConfigId = selectedDefaultEpgConfigId;
        this.selectedPlaybackKey = selectedPlaybackKey;
        this.selectedPlaybackBinding = selectedPlaybackBinding;
        this.sourceActionSheetState = sourceActionSheetState;
    }

    // Each set bit in mask keeps the corresponding value of state instead of the given one
    public static SettingsNavigationState copy(SettingsNavigationState state, boolean isSettingsOpen,
            ScreenType pane, SettingsSection homeItem, String selectedSourceId,
            String selectedDefaultEpgConfigId, KeyCode selectedPlaybackKey, KeyBinding selectedPlaybackBinding,
            SettingsFocus sourceActionSheetState, int mask) {
        // Bits from 0x1 to 0x80 follow the parameter order. For example, mask 0xFE keeps
        // everything from state except isSettingsOpen, which comes from the argument, and mask 0
        // takes every argument.
        boolean newIsSettingsOpen = (mask & 1) != 0 ? state.isSettingsOpen : isSettingsOpen;
        ScreenType newPane = (mask & 2) != 0 ? state.pane : pane;
        SettingsSection newHomeItem = (mask & 4) != 0 ? state.homeItem : homeItem;
        String newSelectedSourceId = (mask & 8) != 0 ? state.selectedSourceId : selectedSourceId;
        String newSelectedDefaultEpgConfigId = (mask & 0x10) != 0 ? state.selectedDefaultEpgConfigId
                : selectedDefaultEpgConfigId;
        KeyCode newSelectedPlaybackKey = (mask & 0x20) != 0 ? state.selectedPlaybackKey : selectedPlaybackKey;
        KeyBinding newSelectedPlaybackBinding = (mask & 0x40) != 0 ? state.selectedPlaybackBinding
                : selectedPlaybackBinding;
        SettingsFocus newSourceActionSheetState = (mask & 0x80) != 0 ? state.sourceActionSheetState
                : sourceActionSheetState;
        return new SettingsNavigationState(newIsSettingsOpen, newPane, newHomeItem, newSelectedSourceId,
                newSelectedDefaultEpgConfigId, newSelectedPlaybackKey, newSelectedPlaybackBinding,
                newSourceActionSheetState);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SettingsNavigationState) {
                SettingsNavigationState other = (SettingsNavigationState) o;
                if (isSettingsOpen == other.isSettingsOpen && pane == other.pane && homeItem == other.homeItem
                        && Intrinsics.areEqual(selectedSourceId, other.selectedSourceId)
                        && Intrinsics.areEqual(selectedDefaultEpgConfigId, other.selectedDefaultEpgConfigId)
                        && selectedPlaybackKey == other.selectedPlaybackKey
                        && selectedPlaybackBinding.equals(other.selectedPlaybackBinding)
                        && sourceActionSheetState == other.sourceActionSheetState) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = (isSettingsOpen ? 1231 : 1237) * 31;
        result = (pane.hashCode() + result) * 31;
        result = (homeItem.hashCode() + result) * 31;
        result = (result + (selectedSourceId == null ? 0 : selectedSourceId.hashCode())) * 31;
        result = (result + (selectedDefaultEpgConfigId != null ? selectedDefaultEpgConfigId.hashCode() : 0)) * 31;
        result = (selectedPlaybackKey.hashCode() + result) * 31;
        result = (selectedPlaybackBinding.hashCode() + result) * 31;
        return sourceActionSheetState.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "SettingsNavigationState(isSettingsOpen=" + isSettingsOpen + ", pane=" + pane + ", homeItem="
                + homeItem + ", selectedSourceId=" + selectedSourceId + ", selectedDefaultEpgConfigId="
                + selectedDefaultEpgConfigId + ", selectedPlaybackKey=" + selectedPlaybackKey
                + ", selectedPlaybackBinding=" + selectedPlaybackBinding + ", sourceActionSheetState="
                + sourceActionSheetState + ")";
    }
}
