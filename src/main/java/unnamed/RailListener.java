package unnamed;

import kotlin.jvm.functions.Function1;

/** A listener of guide rail events (GuideRail.listener). */
public interface RailListener extends Function1 {
}
