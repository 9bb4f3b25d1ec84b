package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/** A fragment manager's fragments: the active ones by who, and the added ones in order. */
public final class FragmentStore {
    public final HashMap active = new HashMap();
    public final ArrayList added = new ArrayList();
}
