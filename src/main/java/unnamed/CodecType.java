package unnamed;

/** How a decoder name classifies: hardware, software or unknown; label is what media info shows. */
public enum CodecType {
    UNKNOWN("unknown"),
    SOFTWARE("SW"),
    HARDWARE("HW");

    public final String label;

    CodecType(String label) {
        this.label = label;
    }
}
