package unnamed;

import androidx.core.graphics.Insets;

/** Builds window insets from others with new system window insets; one subclass per API level. */
public abstract class InsetsBuilder {

    public abstract void setSystemWindowInsets(Insets insets);

    public abstract WindowInsetsWrapper build();
}
