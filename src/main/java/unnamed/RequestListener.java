package unnamed;

import kotlin.jvm.functions.Function0;

/** A no-argument request callback: kotlin's Function0 under the name its callers use. */
public interface RequestListener extends Function0 {
}
