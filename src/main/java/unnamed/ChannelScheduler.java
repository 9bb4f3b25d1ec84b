package unnamed;

import java.util.concurrent.atomic.AtomicLong;

import kotlinx.coroutines.CoroutineScope;

/** Serialises the persistence of line choices: only the latest request's refresh writes. */
public final class ChannelScheduler {
    public final PlayerEngine engine;
    public final CoroutineScope scope;
    public final AtomicLong generation = new AtomicLong();

    public ChannelScheduler(PlayerEngine engine, CoroutineScope scope) {
        this.engine = engine;
        this.scope = scope;
    }
}
