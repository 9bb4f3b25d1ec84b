package unnamed;

/** The engine a line plays on. */
public enum CodecInfo {
    MEDIA3,
    LIBVLC
}
