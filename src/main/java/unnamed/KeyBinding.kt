package unnamed

/** A key and how it is pressed; the map key of KeyBindings. */
data class KeyBinding(
    @JvmField val key: KeyCode,
    @JvmField val pressType: PressType,
)
