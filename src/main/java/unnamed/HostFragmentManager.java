/*
 * Holds a fragment manager's state in public fields that other code fills and reads. Apart from
 * the static log check, its only behaviour is the back callback, which trims the back stack list.
 */
package unnamed;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A fragment manager's state as FragmentRestorer attaches and restores it (androidx keeps
 * FragmentManager's members package-private): host, back stack, result launchers and results.
 */
public class HostFragmentManager {
    public FragmentHostCallbacks host;
    public Object container;
    /**
     * This is a copy-on-write list, so listeners can be added or removed while others iterate it
     * without a ConcurrentModificationException.
     */
    public final List attachListeners = new CopyOnWriteArrayList();
    public OnBackPressedDispatcher backPressedDispatcher;
    // Back pops the last back stack entry.
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // The stack list starts as null and may be empty; in both cases a back press has no
            // effect.
            if (backStack != null && !backStack.isEmpty()) {
                backStack.remove(backStack.size() - 1);
            }
        }
    };
    public RetainedFragmentState retainedState;
    public ActivityResultLauncher startActivityForResult;
    public ActivityResultLauncher startIntentSenderForResult;
    public ActivityResultLauncher requestPermissions;
    public final FragmentStore fragmentStore = new FragmentStore();
    /**
     * The factory receives this manager during field initialisation, before the fields declared
     * below it are set.
     */
    public final FragmentClassLoader fragmentFactory = new FragmentClassLoader(this);
    public ArrayList backStack;
    public final AtomicInteger backStackIndex = new AtomicInteger();
    public final Map resultBundles = Collections.synchronizedMap(new HashMap());
    public ArrayDeque launchedFragments = new ArrayDeque();

    public static boolean isLoggingEnabled(int level) {
        // Logging is on when Android's log level for the FragmentManager tag allows the given
        // level, for example Log.DEBUG once that tag is set to DEBUG.
        return Log.isLoggable("FragmentManager", level);
    }
}
