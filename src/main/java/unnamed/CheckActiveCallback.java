package unnamed;

import android.graphics.Bitmap;

import kotlin.Unit;

/**
 * Receives the frame captured from the active slot. Kind 1 covers the screen with it and then
 * switches to the channel; kind 0 only puts it up as the cover.
 */
public final class CheckActiveCallback implements FormatListener {
    public final PlaybackLayer layer;
    public final MediaLabel channel;
    public final long generation;
    public final PlayerSession slot;
    public final int kind;

    public CheckActiveCallback(PlaybackLayer layer, MediaLabel channel, long generation, PlayerSession slot, int kind) {
        this.layer = layer;
        this.channel = channel;
        this.generation = generation;
        this.slot = slot;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object bitmap) {
        onResult((Bitmap) bitmap);
        return Unit.INSTANCE;
    }

    public void onResult(Bitmap bitmap) {
        if (kind == 1) {
            if (!layer.isSnapshotCurrent(channel, generation)) {
                recycle(bitmap);
                return;
            }
            if (bitmap != null) {
                layer.overlay.showSnapshot(bitmap);
                layer.pendingMediaKey = MediaKey.of(channel);
                layer.hasPendingMedia = true;
            }
            layer.switchAfterSnapshot(channel, generation);
        } else if (kind == 0) {
            // The cover request is current while coverCaptureGeneration is unchanged.
            if (layer.coverCaptureGeneration != generation || bitmap == null) {
                recycle(bitmap);
                return;
            }
            layer.overlay.showSnapshot(bitmap);
            layer.pendingMediaKey = MediaKey.of(channel);
            layer.hasPendingMedia = true;
        } else {
            Assertions.unreachable();
        }
    }

    private static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
    }
}
