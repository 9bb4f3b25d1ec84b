package unnamed;

/** Format of an EPG source. */
public enum EpgType {
    XMLTV
}
