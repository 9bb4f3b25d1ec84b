package unnamed;

import java.util.ArrayList;

/** A fragment manager's saved state (androidx FragmentManagerState). */
public class SavedManagerState {
    public ArrayList activeStates;
    public ArrayList addedWhos;
    public SavedBackStack[] backStackStates;
    public int backStackIndex;
    public String primaryNavWho;
    public ArrayList resultKeys = new ArrayList();
    public ArrayList results = new ArrayList();
    public ArrayList launchedFragments = new ArrayList();
}
