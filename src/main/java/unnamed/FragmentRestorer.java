/*
 * Runs one of two restore steps for a CompatActivity, chosen by the kind fixed at construction.
 * Kind 0 consumes the saved "androidx:appcompat" state between the compat delegate's beginSetup
 * and finishSetup calls. Any other kind attaches the activity's fragment manager to its host
 * callbacks, hooking up back-press dispatch, a retained-state ViewModel and three activity result
 * registrations. It then reads the saved "android:support:fragments" bundle and rebuilds the
 * manager's back stack, back-stack index, result bundles and launched-fragment queue from it. A
 * manager that already has a host is reported as "Already attached" instead.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.io.PrintWriter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class FragmentRestorer implements ContextReadyCallback {
    public final int kind;
    public final CompatActivity host;

    public FragmentRestorer(CompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void restoreFragmentState() {
        int kind = this.kind;
        CompatActivity owner = this.host;
        switch (kind) {
            case 0:
                {
                    CompatDelegate delegate = owner.getCompatDelegate();
                    // The restored bundle returned by the consume call below is discarded; only
                    // the consumption matters between the two setup calls.
                    delegate.beginSetup();
                    ((StateRegistry) owner.savedStateController.registry).consumeRestoredState("androidx:appcompat");
                    delegate.finishSetup();
                    return;
                }
            default:
                {
                    FragmentHostController controller = owner.fragments;
                    FragmentHostCallbacks callbacks = (FragmentHostCallbacks) controller.host;
                    HostComponentActivity activity = callbacks.activity;
                    HostFragmentManager manager = callbacks.fragmentManager;
                    // A manager is attached only once; a non-null host sends control to the
                    // "Already attached" report at the end.
                    if (manager.host == null) {
                        // Attach the fragment manager to its host.
                        manager.host = callbacks;
                        // The callbacks object serves as host, container and attach listener at
                        // once.
                        manager.container = callbacks;
                        manager.attachListeners.add(callbacks);
                        (manager.backPressedDispatcher = activity.getBackPressedDispatcher())
                                .addCallback(callbacks, manager.backPressedCallback);
                        ViewModelStore viewModelStore = activity.getViewModelStore();
                        // ViewModelProvider returns the same instance for the same store and
                        // class, so the retained state lives as long as the activity's
                        // ViewModelStore.
                        manager.retainedState = (RetainedFragmentState) new ViewModelProvider(viewModelStore,
                                RetainedFragmentState.FACTORY).get(RetainedFragmentState.class);
                        FragmentHostCallbacks attachedHost = manager.host;
                        int i = 0;
                        if (attachedHost != null) {
                            ResultRegistry registry = attachedHost.activity.resultRegistry;
                            // The prefix concatenates an empty suffix, so each key is
                            // "FragmentManager:" followed by the action, for example
                            // "FragmentManager:RequestPermissions".
                            String keyPrefix = "FragmentManager:".concat("");
                            // Each registration pairs its own ChannelPredicate and
                            // ManagerResultCallback numbers; the returned launchers are kept on
                            // the manager.
                            manager.startActivityForResult = registry.register(
                                    keyPrefix.concat("StartActivityForResult"), new ChannelPredicate(2),
                                    new ManagerResultCallback(manager, 2));
                            manager.startIntentSenderForResult = registry.register(
                                    keyPrefix.concat("StartIntentSenderForResult"), new ChannelPredicate(3),
                                    new ManagerResultCallback(manager, 0));
                            manager.requestPermissions = registry.register(
                                    keyPrefix.concat("RequestPermissions"), new ChannelPredicate(1),
                                    new ManagerResultCallback(manager, 1));
                        }
                        // Restore the saved fragment manager state, if any.
                        Bundle bundle = ((StateRegistry) owner.savedStateController.registry)
                                .consumeRestoredState("android:support:fragments");
                        // Without a saved bundle the manager stays attached with empty state and
                        // the method returns.
                        if (bundle != null) {
                            Parcelable parcelable = bundle.getParcelable("android:support:fragments");
                            HostFragmentManager restoredManager = ((FragmentHostCallbacks) controller.host).fragmentManager;
                            FragmentStore store = restoredManager.fragmentStore;
                            if (parcelable != null) {
                                SavedManagerState state = (SavedManagerState) parcelable;
                                // The active map is cleared before the saved states are read, and
                                // null entries in the list are skipped.
                                if (state.activeStates != null) {
                                    ((HashMap) store.active).clear();
                                    ArrayList activeStates = state.activeStates;
                                    int size = activeStates.size();
                                    int index = 0;
                                    while (index < size) {
                                        Object item = activeStates.get(index);
                                        index++;
                                        SavedFragmentState fragmentState = (SavedFragmentState) item;
                                        if (fragmentState == null) {
                                            continue;
                                        }
                                        RetainedFragmentState retained = restoredManager.retainedState;
                                        String who = fragmentState.who;
                                        if (retained.retainedFragments.get(who) == null) {
                                            ClassLoader classLoader = restoredManager.host.context.getClassLoader();
                                            restoredManager.fragmentFactory.loadClass(fragmentState.className);
                                            Bundle savedState = fragmentState.savedState;
                                            if (savedState != null) {
                                                savedState.setClassLoader(classLoader);
                                            }
                                            throw null;
                                        }
                                        StateGuard.unsupported();
                                        return;
                                    }
                                    RetainedFragmentState retained = restoredManager.retainedState;
                                    // A copy of the retained values is iterated; the rest of the
                                    // restore runs only when that copy is empty.
                                    Iterator iterator = new ArrayList<>(retained.retainedFragments.values()).iterator();
                                    if (!iterator.hasNext()) {
                                        List addedWhos = state.addedWhos;
                                        ((ArrayList) store.added).clear();
                                        if (addedWhos != null) {
                                            Iterator addedIterator = addedWhos.iterator();
                                            // Only the first added id is looked at: it is checked
                                            // against the active map, then reported as having no
                                            // instantiated fragment, which ends the restore.
                                            if (addedIterator.hasNext()) {
                                                String addedWho = (String) addedIterator.next();
                                                StringFormatter.verify(((HashMap) store.active).get(addedWho));
                                                ErrorReporter.illegalState(StringFormatter.concat3(
                                                        "No instantiated fragment for (", addedWho, ")"));
                                                return;
                                            }
                                        }
                                        if (state.backStackStates != null) {
                                            // The list is presized to the number of saved entries;
                                            // each one becomes a BackStackEntry in the same order.
                                            restoredManager.backStack = new ArrayList<>(state.backStackStates.length);
                                            int stackIndex = 0;
                                            while (true) {
                                                SavedBackStack[] backStackStates = state.backStackStates;
                                                if (stackIndex >= backStackStates.length) {
                                                    break;
                                                }
                                                SavedBackStack saved = backStackStates[stackIndex];
                                                // Each op takes five ints in ops: command, then
                                                // enter, exit, pop-enter and pop-exit animation. For
                                                // example ops of length 10 give two ops read at
                                                // positions 0 to 4 and 5 to 9, with opIndex 0 and 1
                                                // indexing fragmentWhos and both max-state arrays.
                                                int[] ops = saved.ops;
                                                BackStackEntry entry = new BackStackEntry(restoredManager);
                                                int pos = 0;
                                                int opIndex = 0;
                                                while (pos < ops.length) {
                                                    FragmentOp op = new FragmentOp(0);
                                                    int next = pos + 1;
                                                    op.command = ops[pos];
                                                    if (HostFragmentManager.isLoggingEnabled(2)) {
                                                        Log.v("FragmentManager",
                                                                "Instantiate " + entry + " op #" + opIndex
                                                                + " base fragment #" + ops[next]);
                                                    }
                                                    String opWho = (String) saved.fragmentWhos.get(opIndex);
                                                    if (opWho != null) {
                                                        StringFormatter.verify(((HashMap) store.active).get(opWho));
                                                    }
                                                    // Max states are stored as Lifecycle.State ordinals
                                                    // and mapped back through values(); an ordinal out
                                                    // of range throws ArrayIndexOutOfBoundsException.
                                                    op.oldMaxState = Lifecycle.State.values()[saved.oldMaxStates[opIndex]];
                                                    op.currentMaxState = Lifecycle.State.values()[saved.currentMaxStates[opIndex]];
                                                    int enterAnim = op.enterAnim = ops[next];
                                                    int exitAnim = op.exitAnim = ops[pos + 2];
                                                    int popExitIndex = pos + 4;
                                                    int popEnterAnim = op.popEnterAnim = ops[pos + 3];
                                                    pos += 5;
                                                    int popExitAnim = op.popExitAnim = ops[popExitIndex];
                                                    // The entry's animation fields take each op's values
                                                    // in turn, so after the loop they hold the last
                                                    // op's; copying them back onto the op leaves its own
                                                    // values unchanged.
                                                    entry.enterAnim = enterAnim;
                                                    entry.exitAnim = exitAnim;
                                                    entry.popEnterAnim = popEnterAnim;
                                                    entry.popExitAnim = popExitAnim;
                                                    entry.ops.add(op);
                                                    op.enterAnim = entry.enterAnim;
                                                    op.exitAnim = entry.exitAnim;
                                                    op.popEnterAnim = entry.popEnterAnim;
                                                    op.popExitAnim = entry.popExitAnim;
                                                    opIndex++;
                                                }
                                                entry.transition = saved.transition;
                                                entry.name = saved.name;
                                                entry.index = saved.index;
                                                // Every restored entry is marked as added to the
                                                // back stack.
                                                entry.addToBackStack = true;
                                                entry.breadCrumbTitleRes = saved.breadCrumbTitleRes;
                                                entry.breadCrumbTitleText = saved.breadCrumbTitleText;
                                                entry.breadCrumbShortTitleRes = saved.breadCrumbShortTitleRes;
                                                entry.breadCrumbShortTitleText = saved.breadCrumbShortTitleText;
                                                entry.sharedElementSourceNames = saved.sharedElementSourceNames;
                                                entry.sharedElementTargetNames = saved.sharedElementTargetNames;
                                                entry.reorderingAllowed = saved.reorderingAllowed;
                                                entry.bumpBackStackNesting(1);
                                                // At verbose level the entry is also dumped through
                                                // a PrintWriter over a LogcatWriter, which is closed
                                                // after the dump.
                                                if (HostFragmentManager.isLoggingEnabled(2)) {
                                                    Log.v("FragmentManager",
                                                            "restoreAllState: back stack #" + stackIndex + " (index "
                                                            + entry.index + "): " + entry);
                                                    LogcatWriter logWriter = new LogcatWriter();
                                                    PrintWriter writer = new PrintWriter(logWriter);
                                                    entry.dump("  ", writer, false);
                                                    writer.close();
                                                }
                                                restoredManager.backStack.add(entry);
                                                stackIndex++;
                                            }
                                        } else {
                                            // With no saved back-stack states the back stack
                                            // becomes null, not an empty list.
                                            restoredManager.backStack = null;
                                        }
                                        // The back-stack index is restored even when there is no
                                        // back stack.
                                        restoredManager.backStackIndex.set(state.backStackIndex);
                                        String primaryNavWho = state.primaryNavWho;
                                        if (primaryNavWho != null) {
                                            StringFormatter.verify(((HashMap) store.active).get(primaryNavWho));
                                        }
                                        ArrayList resultKeys = state.resultKeys;
                                        // resultKeys and results are parallel lists: result i is
                                        // stored under key i after its class loader is set, so
                                        // results must be at least as long as resultKeys. The
                                        // counter i was set to 0 before the registrations and is
                                        // unchanged until here.
                                        if (resultKeys != null) {
                                            for (; i < resultKeys.size(); i++) {
                                                Bundle result = (Bundle) state.results.get(i);
                                                result.setClassLoader(restoredManager.host.context.getClassLoader());
                                                restoredManager.resultBundles.put(resultKeys.get(i), result);
                                            }
                                        }
                                        // The saved launched-fragment collection is copied into a
                                        // new ArrayDeque; a null collection would throw
                                        // NullPointerException.
                                        restoredManager.launchedFragments = new ArrayDeque<>(state.launchedFragments);
                                        return;
                                    }
                                    iterator.next();
                                    StateGuard.unsupported();
                                }
                            }
                        }
                    } else {
                        // Reached when the manager already has a host; no registration or restore
                        // is repeated.
                        ErrorReporter.illegalState("Already attached");
                    }
                    return;
                }
        }
    }
}
