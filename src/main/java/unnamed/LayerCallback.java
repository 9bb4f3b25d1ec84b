package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0: the overlay's add-source button. Kind 1: the preload filter, true for a channel that
 * has a line and is not already on screen or being switched to.
 */
public final class LayerCallback implements Function0, Function1 {
    public final PlaybackLayer layer;
    public final int kind;

    public LayerCallback(PlaybackLayer layer, int kind) {
        this.layer = layer;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 0) {
            Assertions.unreachable();
        }
        Function0 listener = layer.getOnAddSourceRequested();
        if (listener != null) listener.invoke();
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object item) {
        if (kind != 1) {
            Assertions.unreachable();
        }
        MediaLabel channel = (MediaLabel) item;
        if (channel.getProgramme() == null) return false;
        MediaKey key = MediaKey.of(channel);
        PlayerSession candidate = layer.candidateSlot;
        return !key.equals(MediaKey.of(layer.activeSlot.channel))
                && (candidate == null || !key.equals(MediaKey.of(candidate.channel)));
    }
}
