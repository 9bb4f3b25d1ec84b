package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Reads one flag of the engine state for the update controller: kind 0 auto update enabled, 1 the
 * beta channel, 2 whether a check is running.
 */
public final class EngineStateReader implements Function0 {
    public final PlayerEngine engine;
    public final int kind;

    public EngineStateReader(PlayerEngine engine, int kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Settings state = this.engine.currentState();
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(state.autoUpdateEnabled);
            case 1:
                return Boolean.valueOf(state.betaChannel);
            case 2:
                return Boolean.valueOf(state.appUpdateChecking);
            default:
                Assertions.unreachable();
                return null;
        }
    }
}
