package unnamed;

/**
 * Fields collected while parsing a DTS-UHD header; -1 = not seen yet.
 */
public final class AudioHeader {

    public int mode = -1;
    public int count = -1;
}
