package unnamed;

/**
 * An AppCompat activity as its context-ready callbacks (FragmentRestorer) see it: its decor
 * delegate, saved-state registry and fragment host.
 */
public class CompatActivity extends HostComponentActivity {
    public final SavedStateController savedStateController = new SavedStateController(new StateRegistry(getSavedStateRegistry()));
    public final FragmentHostController fragments = new FragmentHostController(new FragmentHostCallbacks(this));
    public CompatDelegate compatDelegate;

    public CompatDelegate getCompatDelegate() {
        if (compatDelegate == null) {
            compatDelegate = new CompatDelegate(this, getWindow(), getDelegate());
        }
        return compatDelegate;
    }
}
