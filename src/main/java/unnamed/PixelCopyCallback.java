/*
 * Receives the result of a PixelCopy into a bitmap made beforehand and passes the listener either
 * that filled bitmap or null, so the listener never has to check the copy result itself.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.jvm.functions.Function1;

/** Kind 1: hands a SurfaceView PixelCopy result to the capture listener (null on failure). */
public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final Function1 listener;
    public final Bitmap bitmap;
    public final int kind;

    public PixelCopyCallback(Function1 listener, Bitmap bitmap, int kind) {
        this.listener = listener;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public void onPixelCopyFinished(int result) {
        if (kind != 1) {
            Assertions.unreachable();
            return;
        }
        // On success the callback does not recycle the bitmap, so the listener gets it in usable
        // form; on any other result it is recycled first and the listener sees only null.
        if (result == PixelCopy.SUCCESS) {
            listener.invoke(bitmap);
        } else {
            bitmap.recycle();
            listener.invoke(null);
        }
    }
}
