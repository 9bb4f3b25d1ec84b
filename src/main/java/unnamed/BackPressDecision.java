package unnamed;

/**
 * The outcome of one back press: the state to keep, whether to show the exit prompt and whether
 * to exit.
 */
public final class BackPressDecision {
    public final BackPressState nextState;
    public final boolean showPrompt;
    public final boolean exit;

    public BackPressDecision(BackPressState nextState, boolean showPrompt, boolean exit) {
        this.nextState = nextState;
        this.showPrompt = showPrompt;
        this.exit = exit;
    }
}
