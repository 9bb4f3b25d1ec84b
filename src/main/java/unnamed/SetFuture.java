package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Placeholder value of a future that follows another one: when that one is done, its outcome
 * becomes the owner's.
 */
public final class SetFuture implements Runnable {

    public final AbstractFuture owner;
    public final ListenableFuture future;

    public SetFuture(AbstractFuture owner, ListenableFuture future) {
        this.owner = owner;
        this.future = future;
    }

    @Override
    public void run() {
        if (this.owner.value != this) {
            return;
        }
        Object outcome = AbstractFuture.getFutureValue(this.future);
        if (AbstractFuture.ATOMIC_HELPER.compareAndSet(this.owner, this, outcome)) {
            AbstractFuture.complete(this.owner);
        }
    }
}
