package unnamed;

import android.os.Bundle;

/** One fragment's saved state (androidx FragmentState): its id, class and saved bundle. */
public class SavedFragmentState {
    public String who;
    public String className;
    public Bundle savedState;
}
