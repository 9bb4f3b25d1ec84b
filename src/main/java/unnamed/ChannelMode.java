package unnamed;

/** Channel list filter mode. */
public enum ChannelMode {
    OFF,
    DEFAULT
}
