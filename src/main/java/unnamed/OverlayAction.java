package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Kind 9: the overlay's feedback button, which hands the shown error's report to the playback feedback handler. */
public final class OverlayAction implements Function0<Unit> {
    public final int kind;
    public final PlaybackLayer layer;

    public OverlayAction(int kind, PlaybackLayer layer) {
        this.kind = kind;
        this.layer = layer;
    }

    @Override
    public Unit invoke() {
        if (kind != 9) {
            Assertions.unreachable();
        }
        Function1 listener = layer.getOnPlaybackFeedbackRequested();
        DiagnosticReport request = layer.overlay.errorReport;
        if (listener != null && request != null) listener.invoke(request);
        return Unit.INSTANCE;
    }
}
