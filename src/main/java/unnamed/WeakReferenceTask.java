package unnamed;

import android.widget.EditText;

import java.lang.ref.WeakReference;

import androidx.emoji2.text.EmojiCompat;

/**
 * The target is held weakly so a pending task does not keep its EditText or RefreshTarget alive.
 * kind is fixed by the constructor: 0 for EditText, 1 for RefreshTarget.
 */
public final class WeakReferenceTask extends EmojiCompat.InitCallback implements Runnable {
    public final int kind;
    public final WeakReference target;

    public WeakReferenceTask(EditText input) {
        super();
        this.kind = 0;
        this.target = new WeakReference(input);
    }

    public WeakReferenceTask(RefreshTarget holder) {
        super();
        this.kind = 1;
        this.target = new WeakReference(holder);
    }

    @Override
    public final void onInitialized() {
        switch (kind) {
            case 0:
                EditText editText = (EditText) target.get();
                InputProcessor.process(editText, 1);
                break;
            default:
                RefreshTarget holder = (RefreshTarget) target.get();
                // The target may already have been collected. In that case nothing runs.
                if (holder != null) {
                    holder.refresh();
                }
                break;
        }
    }

    @Override
    public void run() {
        // Only kind 1 does work here. For kind 0 this method does nothing.
        switch (kind) {
            case 1:
                RefreshTarget holder = (RefreshTarget) target.get();
                if (holder != null) {
                    holder.refresh();
                }
                break;
            default:
                break;
        }
    }
}
