/*
 * HashMap whose put also records each entry in the owner's lowerCaseIndex under the lower-cased
 * key, so that index can be searched whatever the key's case.
 */
package unnamed;

import java.util.HashMap;

public final class CaseInsensitiveMap extends HashMap {
    public final IndexOwner owner;

    public CaseInsensitiveMap(IndexOwner indexOwner) {
        this.owner = indexOwner;
    }

    @Override // java.util.AbstractMap, java.util.HashMap, java.util.Map
    public final Object put(Object key, Object value) {
        String keyToPut = (String) key;
        String valueToPut = (String) value;
        // A null key stays null here instead of being lower-cased.
        this.owner.lowerCaseIndex.put(keyToPut == null ? keyToPut : keyToPut.toLowerCase(), valueToPut);
        return (String) super.put(keyToPut, valueToPut);
    }
}
