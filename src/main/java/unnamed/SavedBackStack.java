package unnamed;

import java.util.ArrayList;

/** One back stack entry's saved state (androidx BackStackRecordState): five ints per op, and per op its fragment and max states. */
public class SavedBackStack {
    public int[] ops;
    public ArrayList fragmentWhos;
    public int[] oldMaxStates;
    public int[] currentMaxStates;
    public int transition;
    public String name;
    public int index;
    public int breadCrumbTitleRes;
    public CharSequence breadCrumbTitleText;
    public int breadCrumbShortTitleRes;
    public CharSequence breadCrumbShortTitleText;
    public ArrayList sharedElementSourceNames;
    public ArrayList sharedElementTargetNames;
    public boolean reorderingAllowed;
}
