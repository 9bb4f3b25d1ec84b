/*
 * Records one fragment transaction: its manager, FragmentOp list, animation resources, name, index
 * and shared-element names. dump prints a line for the entry and one per op, and toString gives a
 * short identity tag.
 */
package unnamed;

import java.io.PrintWriter;
import java.util.ArrayList;

/** A fragment manager's back stack entry (androidx BackStackRecord): its ops and how it was saved. */
public final class BackStackEntry {
    public final HostFragmentManager manager;
    public final ArrayList ops = new ArrayList();
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public int transition;
    public String name;
    /**
     * -1 means no index yet; toString then shows "#-1".
     */
    public int index = -1;
    public boolean addToBackStack;
    public int breadCrumbTitleRes;
    public CharSequence breadCrumbTitleText;
    public int breadCrumbShortTitleRes;
    public CharSequence breadCrumbShortTitleText;
    public ArrayList sharedElementSourceNames;
    public ArrayList sharedElementTargetNames;
    public boolean reorderingAllowed;
    // How many back stack entries hold this entry's fragments.
    public int backStackNesting;

    public BackStackEntry(HostFragmentManager manager) {
        this.manager = manager;
    }

    /**
     * Only entries added to the back stack track nesting. For example, with addToBackStack false,
     * bumpBackStackNesting(1) leaves the count unchanged.
     */
    public void bumpBackStackNesting(int amount) {
        if (addToBackStack) {
            backStackNesting += amount;
        }
    }

    public void dump(String prefix, PrintWriter writer, boolean full) {
        writer.print(prefix);
        writer.print("mName=");
        writer.print(name);
        writer.print(" mIndex=");
        writer.println(index);
        for (int i = 0; i < ops.size(); i++) {
            // ops is a raw list, so any element that is not a FragmentOp throws ClassCastException
            // here.
            FragmentOp op = (FragmentOp) ops.get(i);
            writer.print(prefix);
            writer.print("  Op #" + i + ": cmd=" + op.command);
            // The full dump adds the four animation resource ids of each op.
            if (full) {
                writer.print(" enterAnim=" + op.enterAnim + " exitAnim=" + op.exitAnim + " popEnterAnim=" + op.popEnterAnim + " popExitAnim=" + op.popExitAnim);
            }
            writer.println();
        }
    }

    @Override
    public String toString() {
        // The hex identity hash tells apart entries with the same index and name, and a null name
        // is left out, e.g. "BackStackEntry{1a2b3c #2}".
        return "BackStackEntry{" + Integer.toHexString(System.identityHashCode(this)) + " #" + index + (name != null ? " " + name : "") + "}";
    }
}
