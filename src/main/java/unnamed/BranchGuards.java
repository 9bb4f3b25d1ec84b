package unnamed;

/** Marks a when-branch that cannot be reached: it throws, as Kotlin's NoWhenBranchMatchedException. */
public final class BranchGuards {

    private BranchGuards() {
    }

    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
