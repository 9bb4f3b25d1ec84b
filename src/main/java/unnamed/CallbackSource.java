package unnamed;

/** Where a completion callback was registered. */
public interface CallbackSource {
}
