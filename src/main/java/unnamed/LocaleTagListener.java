package unnamed;

import kotlin.jvm.functions.Function1;

/** A one-argument listener: kotlin's Function1 under the name its callers use. */
public interface LocaleTagListener extends Function1 {
}
