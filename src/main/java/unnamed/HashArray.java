package unnamed;

/**
 * Parallel arrays sorted by hash: hashes[i] is the hash of values[i]; size entries are in use.
 */
public class HashArray {

    public int[] hashes = new int[0];
    public Object[] values = new Object[0];
    public int size;
}
