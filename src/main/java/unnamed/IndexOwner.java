package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a lower-cased key index next to a CaseInsensitiveMap, for lookups that ignore case.
 */
public class IndexOwner {

    public final Map lowerCaseIndex = new HashMap();
}
