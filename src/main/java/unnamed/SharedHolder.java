package unnamed;

public abstract class SharedHolder {
    /**
     * One SharedStore created at class load and shared by every user.
     */
    public static final SharedStore shared = new SharedStore();
}
