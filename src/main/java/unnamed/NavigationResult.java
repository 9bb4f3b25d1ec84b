package unnamed;

/**
 * The outcome of a settings back step: the navigation state to apply and flags. Flag 4 closes the
 * settings screen; flag 2 also moves the focus back to the menu.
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
        this.closes = (flags & FLAG_CLOSE) != 0;
    }
}
