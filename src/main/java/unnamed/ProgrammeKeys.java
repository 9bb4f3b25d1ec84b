package unnamed;

/** Identity of a stream line, and the key it is stored under. */
public final class ProgrammeKeys {
    private ProgrammeKeys() {
    }

    public static ProgrammeId idOf(Programme line) {
        return new ProgrammeId(line.url, line.title);
    }

    /** url and title joined with U+001F. */
    public static String encode(ProgrammeId id) {
        return (id.url != null ? id.url : "") + "\u001f" + (id.title != null ? id.title : "");
    }
}
