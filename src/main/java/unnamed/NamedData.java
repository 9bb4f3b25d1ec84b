/*
 * Pairs a name with a byte array, storing both references exactly as given.
 */
package unnamed;

public final class NamedData {
    public final byte[] data;
    public final String name;

    public NamedData(String name, byte[] data) {
        this.data = data;
        this.name = name;
    }
}
