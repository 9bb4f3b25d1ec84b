package unnamed;

/** Which list the programme selection points into. */
public enum SelectionType {
    NONE,
    PROGRAMME_LIST
}
