package unnamed;

/** Records that a read failed with an I/O error. */
public final class IoErrorHolder {
    public boolean ioFailed;
}
