package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Writes a line choice to the database (off the main thread), unless a newer request was
 * scheduled meanwhile. The written config is the request's with the source's stored channels.
 */
public final class ScheduledRefresh extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChannelScheduler scheduler;
    public final ScheduleRequest request;
    public final long generation;
    public final int mode;
    private int label;

    public ScheduledRefresh(ChannelScheduler scheduler, ScheduleRequest request, long generation, Continuation completion, int mode) {
        super(2, completion);
        this.scheduler = scheduler;
        this.request = request;
        this.generation = generation;
        this.mode = mode;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                if (this.scheduler.generation.get() != this.generation) {
                    return Unit.INSTANCE;
                }
                PlayerEngine engine = this.scheduler.engine;
                Map stored = new LinkedHashMap(this.request.config.channelsBySource);
                stored.put(this.request.sourceId, this.request.storedChannels);
                LoadedConfig config = LoadedConfig.copy(this.request.config, null, null, null, null, false, false, false, false, false, null, null,
                        null, stored, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, null, null, 536866815);
                this.label = 1;
                Object written = BuildersKt.withContext(Dispatchers.getIO(), (Function2<Object, Object, Object>) (scope, cont) -> {
                    if (engine.appContext != null && !engine.configSaveSuspended) {
                        engine.appContext.dao.saveConfig(config);
                    }
                    return Unit.INSTANCE;
                }, this);
                if (written == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return written;
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ScheduledRefresh(this.scheduler, this.request, this.generation, completion, this.mode);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ScheduledRefresh) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
