package unnamed;

import androidx.fragment.app.FragmentFactory;

/** Loads a fragment class by name with the fragment host's class loader. */
public final class FragmentClassLoader {
    public final HostFragmentManager manager;

    public FragmentClassLoader(HostFragmentManager manager) {
        this.manager = manager;
    }

    public Class loadClass(String className) {
        return FragmentFactory.loadFragmentClass(manager.host.context.getClassLoader(), className);
    }
}
