/*
 * Wraps a media type string and takes equality, hash and text from that string alone, so
 * comparison is exact and case-sensitive. The public patterns match its type/subtype and parameter
 * parts.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * A parsed "type/subtype; name=value" media type (see AppHelpers.parseMediaType).
 */
public final class MediaType {

    private static final String TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)";
    private static final String QUOTED = "\"([^\"]*)\"";

    /** type "/" subtype. */
    public static final Pattern TYPE_SUBTYPE = Pattern.compile(TOKEN + "/" + TOKEN);
    /** ";" [name "=" (token | quoted)]. */
    public static final Pattern PARAMETER = Pattern.compile(";\\s*(?:" + TOKEN + "=(?:" + TOKEN + "|" + QUOTED + "))?");

    public final String mediaType;

    public MediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MediaType && ((MediaType) other).mediaType.equals(this.mediaType);
    }

    @Override
    public int hashCode() {
        return this.mediaType.hashCode();
    }

    @Override
    public String toString() {
        return this.mediaType;
    }
}
