/*
 * Holds fourteen settings callbacks as final fields set once in the constructor, with value-style
 * equals, hashCode and toString. equals checks some fields by reference and the rest by equals,
 * while hashCode folds every field's hash with factor 31; since identical references have equal
 * hashes, equal hooks always hash alike. Only onDefaultHomeSettingsRequested is treated as
 * nullable; a null in any other field makes hashCode, and equals when reached, throw
 * NullPointerException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActionPlatformHooks {
    public final DispatchFunction onThemeSelected;
    public final DispatchFunction onFontSizeSelected;
    public final ValueMapper onLocaleSelected;
    public final LocaleTagListener onLocaleTagChanged;
    public final RequestListener onRenderRequested;
    public final UiCallback onLocalPlaylistFileImportRequested;
    public final UiCallback onSourceWebQrOpenRequested;
    public final UiCallback onSourceWebQrAddressRefreshRequested;
    public final UiCallback onSourceWebQrCloseRequested;
    /**
     * The one field that equals and hashCode accept as null.
     */
    public final CloseListener onDefaultHomeSettingsRequested;
    public final ChannelActionHandler onLegalDocumentRequested;
    public final RequestListener onQqGroupRequested;
    public final UiCallback onDiagnosticsFeedbackSettingsEnableRequested;
    public final ChannelActionHandler onRefreshMessageRequested;

    public SettingsActionPlatformHooks(
            DispatchFunction onThemeSelected,
            DispatchFunction onFontSizeSelected,
            ValueMapper onLocaleSelected,
            LocaleTagListener onLocaleTagChanged,
            RequestListener onRenderRequested,
            UiCallback onLocalPlaylistFileImportRequested,
            UiCallback onSourceWebQrOpenRequested,
            UiCallback onSourceWebQrAddressRefreshRequested,
            UiCallback onSourceWebQrCloseRequested,
            CloseListener onDefaultHomeSettingsRequested,
            ChannelActionHandler onLegalDocumentRequested,
            RequestListener onQqGroupRequested,
            UiCallback onDiagnosticsFeedbackSettingsEnableRequested,
            ChannelActionHandler onRefreshMessageRequested
            ) {
        super();
        this.onThemeSelected = onThemeSelected;
        this.onFontSizeSelected = onFontSizeSelected;
        this.onLocaleSelected = onLocaleSelected;
        this.onLocaleTagChanged = onLocaleTagChanged;
        this.onRenderRequested = onRenderRequested;
        this.onLocalPlaylistFileImportRequested = onLocalPlaylistFileImportRequested;
        this.onSourceWebQrOpenRequested = onSourceWebQrOpenRequested;
        this.onSourceWebQrAddressRefreshRequested = onSourceWebQrAddressRefreshRequested;
        this.onSourceWebQrCloseRequested = onSourceWebQrCloseRequested;
        this.onDefaultHomeSettingsRequested = onDefaultHomeSettingsRequested;
        this.onLegalDocumentRequested = onLegalDocumentRequested;
        this.onQqGroupRequested = onQqGroupRequested;
        this.onDiagnosticsFeedbackSettingsEnableRequested = onDiagnosticsFeedbackSettingsEnableRequested;
        this.onRefreshMessageRequested = onRefreshMessageRequested;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SettingsActionPlatformHooks) {
                SettingsActionPlatformHooks hooks = (SettingsActionPlatformHooks) other;
                if (this.onThemeSelected != hooks.onThemeSelected) {
                    return false;
                }
                if (onFontSizeSelected != hooks.onFontSizeSelected) {
                    return false;
                }
                if (onLocaleSelected != hooks.onLocaleSelected) {
                    return false;
                }
                if (onLocaleTagChanged != hooks.onLocaleTagChanged) {
                    return false;
                }
                if (onRenderRequested != hooks.onRenderRequested) {
                    return false;
                }
                // These calls dereference this object's fields, so any of them being null throws
                // NullPointerException.
                if (onLocalPlaylistFileImportRequested.equals(hooks.onLocalPlaylistFileImportRequested)
                        && onSourceWebQrOpenRequested.equals(hooks.onSourceWebQrOpenRequested)
                        && onSourceWebQrAddressRefreshRequested.equals(hooks.onSourceWebQrAddressRefreshRequested)
                        && onSourceWebQrCloseRequested.equals(hooks.onSourceWebQrCloseRequested)
                        && Intrinsics.areEqual(onDefaultHomeSettingsRequested, hooks.onDefaultHomeSettingsRequested)
                        && onLegalDocumentRequested.equals(hooks.onLegalDocumentRequested)) {
                    // Reached only when the six fields above all match.
                    if (onQqGroupRequested != hooks.onQqGroupRequested) {
                        return false;
                    }
                    if (onDiagnosticsFeedbackSettingsEnableRequested.equals(hooks.onDiagnosticsFeedbackSettingsEnableRequested)
                            && onRefreshMessageRequested.equals(hooks.onRefreshMessageRequested)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step adds a field hash and multiplies by 31, wrapping silently on int overflow.
        // With every hash equal to 1: 1 * 31 = 31, then (1 + 31) * 31 = 992, then (1 + 992) * 31 =
        // 30783.
        int hash = onThemeSelected.hashCode() * 31;
        hash = (onFontSizeSelected.hashCode() + hash) * 31;
        hash = (onLocaleSelected.hashCode() + hash) * 31;
        hash = (onLocaleTagChanged.hashCode() + hash) * 31;
        hash = (onRenderRequested.hashCode() + hash) * 31;
        hash = (onLocalPlaylistFileImportRequested.hashCode() + hash) * 31;
        hash = (onSourceWebQrOpenRequested.hashCode() + hash) * 31;
        hash = (onSourceWebQrAddressRefreshRequested.hashCode() + hash) * 31;
        hash = (onSourceWebQrCloseRequested.hashCode() + hash) * 31;
        CloseListener homeSettings = this.onDefaultHomeSettingsRequested;
        // A null home-settings callback contributes 0.
        hash = (hash + (homeSettings == null ? 0 : homeSettings.hashCode())) * 31;
        hash = (onLegalDocumentRequested.hashCode() + hash) * 31;
        hash = (onQqGroupRequested.hashCode() + hash) * 31;
        // 961 = 31 * 31, the always-null transition slot contributes 0.
        hash = (onDiagnosticsFeedbackSettingsEnableRequested.hashCode() + hash) * 961;
        // The last field is added without a further multiply.
        return onRefreshMessageRequested.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // Fields appear in declaration order, with a literal beforePlaybackContentTransition=null
        // entry between the diagnostics and refresh-message entries.
        return "SettingsActionPlatformHooks(onThemeSelected=" + onThemeSelected + ", onFontSizeSelected="
                + onFontSizeSelected + ", onLocaleSelected=" + onLocaleSelected + ", onLocaleTagChanged="
                + onLocaleTagChanged + ", onRenderRequested=" + onRenderRequested
                + ", onLocalPlaylistFileImportRequested=" + onLocalPlaylistFileImportRequested
                + ", onSourceWebQrOpenRequested=" + onSourceWebQrOpenRequested
                + ", onSourceWebQrAddressRefreshRequested=" + onSourceWebQrAddressRefreshRequested
                + ", onSourceWebQrCloseRequested=" + onSourceWebQrCloseRequested
                + ", onDefaultHomeSettingsRequested=" + onDefaultHomeSettingsRequested
                + ", onLegalDocumentRequested=" + onLegalDocumentRequested + ", onQqGroupRequested="
                + onQqGroupRequested + ", onDiagnosticsFeedbackSettingsEnableRequested="
                + onDiagnosticsFeedbackSettingsEnableRequested
                + ", beforePlaybackContentTransition=null, onRefreshMessageRequested=" + onRefreshMessageRequested
                + ")";
    }
}
