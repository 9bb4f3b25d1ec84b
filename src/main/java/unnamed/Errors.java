package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Marks a branch no value reaches (a when without else). */
public final class Errors {
    private Errors() {
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }
}
