/*
 * Lists the nine kinds a remote item can take, in declaration order.
 */
package unnamed;

public enum RemoteItemType {
    QR_PAGE,
    ACTION_PAIR,
    ACTION,
    TOGGLE,
    RADIO,
    SLIDER,
    INPUT,
    SOURCE,
    INFO,
}
