/*
 * Continuation frame for a suspending call into owner.resume. invokeSuspend stores the resumed
 * result, marks the frame as resumed in labelBits, and re-enters resume with this frame, passing
 * null and 0 for resume's other arguments.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendLambdaState extends ContinuationImpl {
    public Playlist completion;
    public Payload firstPayload;
    public boolean isFirstFlag;
    public boolean isSecondFlag;
    public MediaLabel key;
    public int labelBits;
    public Object result;
    public Payload secondPayload;
    public long firstOffset;
    public long secondOffset;
    public int stateIndex;
    public String text;
    public final Invoker owner;

    public SuspendLambdaState(Invoker owner, ContinuationImpl frame) {
        super(frame);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // OR-ing in Integer.MIN_VALUE sets the top bit and leaves the low bits unchanged.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.resume(null, null, 0L, null, this);
    }
}
