/*
 * Stand-in for libVLC's org.videolan.libvlc.LibVLC (libVLC is not available to this build). It
 * only keeps the options it was created with; there is no native library behind it.
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    public final Context context;
    public final List<String> options;
    private boolean released;

    public LibVLC(Context context, List<String> options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options != null ? new ArrayList<>(options) : new ArrayList<>();
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
