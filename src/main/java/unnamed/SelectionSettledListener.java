package unnamed;

import kotlin.jvm.functions.Function3;

/** Told (requestId, channel, reason) when a playback selection settles: kotlin's Function3. */
public interface SelectionSettledListener extends Function3 {
}
