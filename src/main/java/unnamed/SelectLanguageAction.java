/*
 * Channel update that carries one locale tag, with equality and hash based only on that tag.
 * equals and hashCode call the tag's methods, so localeTag must be non-null.
 */
package unnamed;

public final class SelectLanguageAction implements ChannelUpdate {
    public final String localeTag;

    public SelectLanguageAction(String localeTag) {
        this.localeTag = localeTag;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Because the class is final, the instanceof check admits only another
            // SelectLanguageAction.
            return (other instanceof SelectLanguageAction) && this.localeTag.equals(((SelectLanguageAction) other).localeTag);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.localeTag.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.concat("SelectLanguage(localeTag=", this.localeTag, ")");
    }
}
