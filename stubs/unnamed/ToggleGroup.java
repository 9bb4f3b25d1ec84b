package unnamed;

import android.content.Context;

/**
 * Stand-in for material's MaterialButtonToggleGroup (not served) under the name GuideRail uses:
 * the same view as TabToggleGroup.
 */
public class ToggleGroup extends TabToggleGroup {
    public ToggleGroup(Context context) {
        super(context);
    }
}
