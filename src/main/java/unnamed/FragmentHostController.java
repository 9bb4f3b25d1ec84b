package unnamed;

/** An activity's handle on its fragment host (androidx FragmentController). */
public final class FragmentHostController {
    public final FragmentHostCallbacks host;

    public FragmentHostController(FragmentHostCallbacks host) {
        this.host = host;
    }
}
