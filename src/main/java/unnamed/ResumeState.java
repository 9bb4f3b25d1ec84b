package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds one suspended call of ResumeHandler.execute: the values kept across suspension, the resume
 * result and the state label.
 */
public final class ResumeState extends ContinuationImpl {
    public ResumeHandler L$0;
    public StateSource L$1;
    public Object L$2;
    public Object L$3;
    public SourceHolder L$4;
    public SourceHolder L$5;
    public SourceHolder L$6;
    public SourceHolder L$7;
    public Object result;
    public int label;
    public final ResumeHandler ownerHandler;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return ResumeHandler.execute(ownerHandler, null, null, null, null, this);
    }

    public ResumeState(ResumeHandler handler, ContinuationImpl completion) {
        super(completion);
        this.ownerHandler = handler;
    }
}
