package unnamed;

/**
 * Holds the text whose font is being loaded (a FontLoadState) for a FontLoadCallback.
 */
public class FontHolder {

    public Object target;
}
