/*
 * Runs as a coroutine body driven by a two-state label. State 0 either starts the default channel
 * at once, or suspends while the source's channels are fetched on the IO dispatcher. State 1
 * resumes with that fetch's result. Each loading path ends in applyLoadedChannels. That call
 * receives either the channel list or an error message, together with the generation captured when
 * the job was built.
 */
package unnamed;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The job a source switch starts: when the source still needs its catalogue, it is read off the
 * main thread and applied if this switch is still the latest; then a channel starts playing.
 */
public final class SwitchSourceJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean shouldLoad;
    public final String sourceId;
    public final PlayerEngine engine;
    public final long generation;
    /**
     * Resume point: 0 before the first run, 1 after suspending in withContext. Any other value is
     * an illegal resume.
     */
    private int label;

    public SwitchSourceJob(boolean shouldLoad, String sourceId, PlayerEngine engine, long generation, Continuation completion) {
        super(2, completion);
        this.shouldLoad = shouldLoad;
        this.sourceId = sourceId;
        this.engine = engine;
        this.generation = generation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object loaded;
        switch (this.label) {
            case 0:
                // Rethrows if the job was started with a failed result.
                ResultKt.throwOnFailure(result);
                // With nothing to load (no load requested, or no source id), the default channel
                // starts without suspending and nothing is applied.
                if (!this.shouldLoad || this.sourceId == null) {
                    this.engine.startDefaultChannel();
                    return Unit.INSTANCE;
                }
                // The label is set before suspending so that the later resume enters case 1.
                this.label = 1;
                // Either the channel list or the failure's message.
                loaded = BuildersKt.withContext(Dispatchers.getIO(), (Function2<Object, Object, Object>) (scope, cont) -> {
                    try {
                        return this.engine.fetchChannels(this.sourceId);
                    } catch (Exception e) {
                        // A failure without a message falls back to its toString, so the IO block
                        // always yields a non-null value.
                        return e.getMessage() != null ? e.getMessage() : e.toString();
                    }
                }, this);
                // COROUTINE_SUSPENDED means withContext will later resume this job through
                // invokeSuspend with the fetched value. Returning it frees the thread.
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return loaded;
                }
                break;
            case 1:
                // A failed result passed on resume is rethrown here instead of being applied.
                ResultKt.throwOnFailure(result);
                loaded = result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Any List counts as a successful load. Every other value is cast to String and passed as
        // the error message.
        if (loaded instanceof List) {
            this.engine.applyLoadedChannels(this.sourceId, (List) loaded, null, this.generation);
        } else {
            this.engine.applyLoadedChannels(this.sourceId, null, (String) loaded, this.generation);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies the captured fields into a fresh instance whose label starts at 0, so each
        // invocation runs from the beginning.
        return new SwitchSourceJob(this.shouldLoad, this.sourceId, this.engine, this.generation, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Starts the copy in state 0, with Unit as a placeholder result.
        return ((SwitchSourceJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
