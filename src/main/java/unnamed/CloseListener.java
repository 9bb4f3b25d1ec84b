package unnamed;

/** A no-argument listener (kotlin Function0); also usable where a UiCallback or RequestListener is taken. */
public interface CloseListener extends UiCallback, RequestListener {
}
