package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument listener: kotlin's Function2 under the name its callers use. */
public interface SignalListener extends Function2 {
}
