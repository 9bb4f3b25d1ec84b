/*
 * Stand-in for libVLC's org.videolan.libvlc.util.VLCVideoLayout (libVLC is not available to this
 * build). A plain FrameLayout: it draws nothing, no video is decoded.
 */
package org.videolan.libvlc.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VLCVideoLayout extends FrameLayout {
    public VLCVideoLayout(Context context) {
        super(context);
    }

    public VLCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
