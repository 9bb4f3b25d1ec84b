package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Marks a branch no value reaches (a when without else). */
public final class Branches {
    private Branches() {
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }
}
