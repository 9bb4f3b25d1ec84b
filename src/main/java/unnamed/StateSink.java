package unnamed;

/** Where the playback controller publishes states: the engine's state store. */
public final class StateSink {
    public final PlayerEngine engine;

    public StateSink(PlayerEngine engine) {
        this.engine = engine;
    }

    public final void emit(Settings state) {
        this.engine.updateState(state);
    }
}
