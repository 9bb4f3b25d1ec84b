package unnamed;

/**
 * A message a Dispatcher delivers.
 */
public interface Message {
}
