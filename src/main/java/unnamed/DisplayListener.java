package unnamed;

import kotlin.jvm.functions.Function0;

/** Told when the guide rail's timeline display changes (GuideRail, handed to its SettingsSheet). */
public interface DisplayListener extends Function0 {
}
