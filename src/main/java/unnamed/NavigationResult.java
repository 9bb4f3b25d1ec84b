package unnamed;

/**
 * The outcome of a settings back step: the navigation state to apply and flags. Flag 4 alone (the
 * home page's back) closes the settings screen; flag 2 moves the focus back to the menu, and 6
 * (a form's back) returns to the home page without closing.
 */
public final class NavigationResult {
    public static final int FLAG_FOCUS_MENU = 2;
    public static final int FLAG_CLOSE = 4;

    public final SettingsNavigationState state;
    public final int flags;
    public final boolean closes;

    public NavigationResult(SettingsNavigationState state, int flags) {
        this.state = state;
        this.flags = flags;
        this.closes = flags == FLAG_CLOSE;
    }
}
