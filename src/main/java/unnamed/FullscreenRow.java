package unnamed;

/** A row of the fullscreen side menu's list (channel, programme, line or message rows). */
public interface FullscreenRow {
}
