package unnamed;

/** StringUtils under the other name its callers use. */
public final class StringTrimUtils extends StringUtils {

    private StringTrimUtils() {
    }
}
