package unnamed;

/** RTSP transport. */
public enum Protocol {
    UDP,
    TCP
}
