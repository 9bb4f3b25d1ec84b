/*
 * Defines equality, hash and text purely from the abstract getKey and getValue, so a subclass
 * compares equal to any Map.Entry with equal key and value, and null keys and values are allowed.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * Map.Entry equality, hash and text from getKey/getValue (SimpleEntry extends it).
 */
public abstract class MapEntryBase implements Map.Entry {

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry that = (Map.Entry) other;
        return Objects.equals(getKey(), that.getKey()) && Objects.equals(getValue(), that.getValue());
    }

    @Override
    public int hashCode() {
        Object key = getKey();
        Object value = getValue();
        // The XOR of the two hashes follows the Map.Entry rule; for example, an entry whose key
        // equals its value hashes to 0.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
