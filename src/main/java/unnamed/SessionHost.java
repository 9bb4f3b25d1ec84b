package unnamed;

/**
 * Owns a session's dispatcher (a Dispatcher).
 */
public class SessionHost {

    public Object dispatcher;
}
