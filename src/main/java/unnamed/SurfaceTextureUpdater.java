/*
 * Frame listener for a SurfaceTexture that moves each new frame onto the given Handler's thread
 * and latches it there with updateTexImage. The EGL display, context, surface and the attribute
 * table are held in fields alongside the texture. run does nothing until the texture field has
 * been set.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

public final class SurfaceTextureUpdater implements SurfaceTexture.OnFrameAvailableListener, Runnable {
    public static final int[] EGL_CONFIG_ATTRIBUTES = {
            12352, 4,
            12324, 8,
            12323, 8,
            12322, 8,
            12321, 8,
            12325, 0,
            12327, 12344,
            12339, 4,
            12344
    };
    public final Handler handler;
    public EGLDisplay display;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    public final int[] scratchArray = new int[1];
    public SurfaceTexture texture;

    public SurfaceTextureUpdater(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture texture) {
        // The instance posts itself, so frames that arrive before the handler runs each queue a
        // run. Each run latches whatever image is current at that moment.
        this.handler.post(this);
    }

    @Override
    public final void run() {
        // Reading the field once means the null check and the call use the same reference.
        SurfaceTexture surfaceTexture = this.texture;
        if (surfaceTexture != null) {
            try {
                // A RuntimeException from the latch is ignored, so that frame is skipped and the
                // handler thread keeps running.
                surfaceTexture.updateTexImage();
            } catch (RuntimeException e) {
            }
        }
    }
}
