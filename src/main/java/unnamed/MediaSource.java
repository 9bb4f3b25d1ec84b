/*
 * Two unrelated callbacks share this class, and kind picks which one a call belongs to; each
 * callback method calls Assertions.unreachable when its kind does not match. The codec path
 * filters media3's default decoder list by the AutoMode in value. The picker path hands a non-null
 * URI to an import coroutine on the activity's lifecycle scope.
 */
package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import xyz.nb9.xptv.MainActivity;

/**
 * Kind 23: the OpenDocument result of MainActivity's playlist picker, which imports the chosen
 * file. Kind 25: the media3 codec selector for a decoder mode (AutoMode): AUTO keeps media3's
 * order, HARDWARE keeps hardware decoders only, SOFTWARE software decoders only.
 */
public final class MediaSource implements MediaCodecSelector, ActivityResultCallback<Uri> {
    public final int kind;
    public final Object value;

    public MediaSource(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder)
            throws MediaCodecUtil.DecoderQueryException {
        if (kind != 25) {
            Assertions.unreachable();
        }
        // The default list is queried first, so AUTO returns it unchanged and the other modes keep
        // its order while dropping entries.
        List<MediaCodecInfo> all = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
        AutoMode mode = (AutoMode) value;
        if (mode == AutoMode.AUTO) {
            return all;
        }
        ArrayList<MediaCodecInfo> chosen = new ArrayList<>();
        for (MediaCodecInfo info : all) {
            // SOFTWARE keeps softwareOnly decoders and HARDWARE keeps hardwareAccelerated ones, so
            // the result is empty when none match.
            if (mode == AutoMode.SOFTWARE ? info.softwareOnly : info.hardwareAccelerated) {
                chosen.add(info);
            }
        }
        return chosen;
    }

    @Override
    public void onActivityResult(Uri uri) {
        if (kind != 23) {
            Assertions.unreachable();
        }
        // OpenDocument gives null when the picker is cancelled, and then nothing is imported.
        if (uri != null) {
            MainActivity activity = (MainActivity) value;
            BuildersKt.launch(LifecycleScopes.of(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (Function2) new ImportContinuation(activity, uri, null, 12));
        }
    }
}
