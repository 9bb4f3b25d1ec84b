package unnamed;

/**
 * Kind of a stored entry; EnumOrdinalMap maps its ordinals to switch cases.
 */
public enum EntryType {
    FILE,
    DIRECTORY
}
