package unnamed;

/**
 * The guide rail's tabs, in tab order.
 */
public enum RailSection {
    GUIDE,
    CHANNELS,
    FAVORITES,
}
