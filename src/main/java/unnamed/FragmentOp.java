package unnamed;

import androidx.lifecycle.Lifecycle;

/** One op of a back stack entry: its command, animations and the fragment's max lifecycle states. */
public final class FragmentOp {
    public int command;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public Lifecycle.State oldMaxState;
    public Lifecycle.State currentMaxState;

    public FragmentOp(int command) {
        this.command = command;
    }
}
