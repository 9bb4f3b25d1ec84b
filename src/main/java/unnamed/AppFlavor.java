/*
 * Lists three app flavors, each with its string value, and holds a shared ImageLoaders instance.
 */
package unnamed;

public enum AppFlavor {
    TV("tv"),
    TV_NO_LAUNCHER("tv-no-launcher"),
    MOBILE("mobile");

    public static final ImageLoaders BY_VALUE = new ImageLoaders(28);
    public final String value;

    AppFlavor(String value) {
        this.value = value;
    }
}
