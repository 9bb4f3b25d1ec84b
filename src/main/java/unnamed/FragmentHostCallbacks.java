package unnamed;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** The fragment host of an activity: the activity, its context and its fragment manager; it lives as long as the activity. */
public final class FragmentHostCallbacks implements LifecycleOwner {
    public final HostComponentActivity activity;
    public final Context context;
    public final HostFragmentManager fragmentManager;

    public FragmentHostCallbacks(HostComponentActivity activity) {
        this.activity = activity;
        this.context = activity;
        this.fragmentManager = new HostFragmentManager();
    }

    @Override
    public Lifecycle getLifecycle() {
        return activity.getLifecycle();
    }
}
