/*
 * Update message carrying a logo template string, compared and hashed on that string; toString
 * labels it UpdateSourceLogoTemplate.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateSourceLogo implements UpdateSource {
    public final String logoTemplate;

    public UpdateSourceLogo(final String logoTemplate) {
        super();
        this.logoTemplate = logoTemplate;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateSourceLogo)) {
            return false;
        }
        final UpdateSourceLogo updateSourceLogo = (UpdateSourceLogo) other;
        // areEqual accepts null on either side, so two null templates count as equal here.
        if (!Intrinsics.areEqual(this.logoTemplate, updateSourceLogo.logoTemplate)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null template throws NullPointerException here, unlike in equals.
        return this.logoTemplate.hashCode();
    }

    @Override
    public String toString() {
        return StringFormatter.concat3("UpdateSourceLogoTemplate(logoTemplate=", this.logoTemplate, ")");
    }
}
