package unnamed;

/** The shared empty, read-only list under the other name its callers use. */
public final class EmptyItems extends EmptyCollections {
    public static final EmptyItems INSTANCE = new EmptyItems();

    private EmptyItems() {
    }
}
