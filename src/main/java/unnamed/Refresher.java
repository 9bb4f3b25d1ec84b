package unnamed;

import kotlin.jvm.functions.Function0;

/** Asks the guide rail's host to refresh the rail (GuideRail.setSide). */
public interface Refresher extends Function0 {
}
