package unnamed;

public final class BinarySearch {

    private BinarySearch() {
    }

    /**
     * Binary search for value in the first size entries of a sorted array. Returns its index, or
     * ~insertionPoint when absent.
     */
    public static int search(int size, int value, int[] array) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
