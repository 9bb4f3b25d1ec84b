package unnamed;

/** The visible video area inside the player frame, in pixels. */
public final class VideoRect {
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public VideoRect(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
