package unnamed;

/** The logo URL the banner's image view was last asked to show. */
public final class LogoTarget {
    public String currentUrl;
}
