/*
 * Fills an int array indexed by EntryType ordinal, mapping the first constant to 1 and the second
 * to 2; other slots stay 0.
 */
package unnamed;

/** Switch lookup table keyed by EntryType ordinals. */
public abstract class EnumOrdinalMap {
    public static final int[] $SwitchMap$unnamed$EntryType;

    static {
        int[] ordinals = new int[EntryType.values().length];
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$EntryType = ordinals;
    }
}
