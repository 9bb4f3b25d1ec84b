package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text prefix/suffix tests under the names their callers use. */
public final class StringPrefixUtils {

    private StringPrefixUtils() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
