package unnamed;

/**
 * A session and the host that owns its dispatcher.
 */
public class Session {

    public SessionHost host;
}
