package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * As an activity-result contract, by kind: 0 OpenDocument (MainActivity's file picker), 1
 * RequestMultiplePermissions, 2 StartActivityForResult, 3 StartIntentSenderForResult (the
 * fragment manager's launchers). Also holds the player-layer helpers MainActivity and
 * MainScreenController call on stop and teardown.
 */
public final class ChannelPredicate extends ActivityResultContract<Object, Object> {
    public final int kind;
    public final ActivityResultContract delegate;

    public ChannelPredicate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.delegate = new ActivityResultContracts.OpenDocument();
                break;
            case 1:
                this.delegate = new ActivityResultContracts.RequestMultiplePermissions();
                break;
            case 2:
                this.delegate = new ActivityResultContracts.StartActivityForResult();
                break;
            case 3:
                this.delegate = new ActivityResultContracts.StartIntentSenderForResult();
                break;
            default:
                throw new IllegalArgumentException("Unknown contract kind " + kind);
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return delegate.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return delegate.parseResult(resultCode, intent);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return delegate.getSynchronousResult(context, input);
    }

    /** On stop: the neighbour preloads are let go; the active line is left to the background release. */
    public static void releasePlayerLayer(PlayerEngine engine, PlaybackLayer layer) {
        layer.stopPreloads();
    }

    /** On teardown: the engine forgets its player and every slot of the layer is released. */
    public static void detachPlayer(PlayerEngine engine, PlaybackLayer layer) {
        engine.releasePlayer();
        layer.release();
    }
}
