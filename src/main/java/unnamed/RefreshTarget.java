package unnamed;

/**
 * A view helper that re-applies its emoji processing once EmojiCompat is ready.
 */
public interface RefreshTarget {

    void refresh();
}
