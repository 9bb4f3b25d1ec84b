package unnamed

/** The user's key customisation: each bound key and press type to its action. */
data class KeyBindings(
    @JvmField val bindings: Map<KeyBinding, KeyAction> = emptyMap(),
    @JvmField val reverseUpDownChannelSwitching: Boolean = false,
)
