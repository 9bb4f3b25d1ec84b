package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text string helpers under the names their callers use. */
public final class StringTrimUtils {

    private StringTrimUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
