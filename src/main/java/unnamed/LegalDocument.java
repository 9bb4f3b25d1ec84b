package unnamed;

/** Legal documents; ChannelActionHandler 10 maps ordinal 0 to the user agreement, 1 to the privacy policy. */
public enum LegalDocument {
    USER_AGREEMENT,
    PRIVACY_POLICY
}
