package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Work waiting for the diagnostics consent dialog: invoked once the user allows sending.
 */
public interface ConsentRequest extends Function0<Unit> {
}
