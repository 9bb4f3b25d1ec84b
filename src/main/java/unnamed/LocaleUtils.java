/*
 * Turns a BCP 47 language tag into a Locale through the standard library parser.
 */
package unnamed;

import java.util.Locale;

public abstract class LocaleUtils {
    public static Locale parseLocale(String languageTag) {
        return Locale.forLanguageTag(languageTag);
    }
}
