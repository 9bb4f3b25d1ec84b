package unnamed;

/**
 * Owns a session's dispatcher (a CallbackDispatcher).
 */
public class SessionHost {

    public Object dispatcher;
}
