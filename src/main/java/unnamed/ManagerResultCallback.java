package unnamed;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * Takes a result for the fragment manager's launchers, by kind: 0 intent sender, 1 permissions,
 * 2 activity. A result goes to the fragment that launched first; this manager restores no
 * fragment instances, so a result with a launch record finds no fragment and is logged.
 */
public final class ManagerResultCallback implements ActivityResultCallback {
    public final HostFragmentManager manager;
    public final int kind;

    public ManagerResultCallback(HostFragmentManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        Object launched = manager.launchedFragments.pollFirst();
        if (launched == null) {
            Log.w("FragmentManager", (kind == 1 ? "No permissions were requested for " : "No Activities were started for result for ") + this);
            return;
        }
        Log.w("FragmentManager", "Result delivered for unknown Fragment " + launched + ": " + result);
    }
}
