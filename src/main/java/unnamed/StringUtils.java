package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text string helpers under the names their callers use. */
public class StringUtils {

    protected StringUtils() {
    }

    /** indexOf with Kotlin's default mask: bit 1 set means startIndex 0. */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int defaults) {
        return StringsKt.indexOf(text, other, (defaults & 2) != 0 ? 0 : startIndex, ignoreCase);
    }

    public static String trimTrailing(String text, char c) {
        return StringsKt.trimEnd(text, new char[]{c});
    }
}
