package unnamed;

import kotlin.jvm.functions.Function1;

/** A guide row tap listener (GuideRowAdapter); invoked with the tapped row's payload. */
public interface RowClickListener extends Function1 {
}
