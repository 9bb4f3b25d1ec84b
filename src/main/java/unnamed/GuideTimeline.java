package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The guide rail's timeline controller, under the name GuideRail uses: a SettingsSheet. */
public class GuideTimeline extends SettingsSheet {
    public GuideTimeline(Context context, SpacingSpec spacing, Function1 onSelected, Function0 onDisplayChanged, Function0 refresher) {
        super(context, spacing, onSelected, onDisplayChanged, refresher);
    }
}
