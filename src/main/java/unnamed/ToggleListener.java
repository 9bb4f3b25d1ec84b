package unnamed;

/**
 * The playback event hub's switch: whether playback is in the foreground (update, from the player
 * layer) and whether the screen is active (setActive, from the activity). Events go out to
 * ObserverRegistry only while both hold.
 */
public final class ToggleListener {
    public boolean foreground;
    public boolean active = true;

    public final synchronized void update(boolean foreground) {
        this.foreground = foreground;
    }

    public final synchronized void setActive(boolean active) {
        this.active = active;
    }

    public final synchronized boolean isLive() {
        return this.foreground && this.active;
    }

    /** Hands event to the hub's observers while playback is live in an active screen. */
    public final void post(Object event) {
        if (isLive()) {
            ObserverRegistry.publish(event);
        }
    }
}
