package unnamed;

/**
 * A settings choice: its label string resource and its value.
 */
public final class OptionEntry {

    public final int labelRes;
    public final long value;

    public OptionEntry(int labelRes, long value) {
        this.labelRes = labelRes;
        this.value = value;
    }
}
