package unnamed;

/** A text input waiting for the user; callback (a Function1) gets the entered text. */
public final class PendingInput {
    public final Object callback;
    public boolean showing;

    public PendingInput(Object callback) {
        this.callback = callback;
    }

    public final void setShowing(boolean showing) {
        this.showing = showing;
    }
}
