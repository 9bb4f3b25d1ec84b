package unnamed;

/**
 * Holds one shared value (PlaceholderDataSource.helper).
 */
public class StateHolder {

    public Object value;
}
