package unnamed;

/**
 * Holds only a control code and a URL. It has no sample data or format, and attaching it to a
 * track does nothing.
 */
public final class Ait implements TransportSection {
    public final int controlCode;
    public final String url;

    public Ait(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final String toString() {
        return StringFormat.concatBuilder(new StringBuilder("Ait(controlCode=").append(this.controlCode).append(",url="), this.url, ")");
    }

    @Override
    public final byte[] getData() {
        return null;
    }

    @Override
    public final void attach(TrackSink trackOutput) {
    }

    @Override
    public final Format getFormat() {
        return null;
    }
}
