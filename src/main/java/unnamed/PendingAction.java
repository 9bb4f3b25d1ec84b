package unnamed;

import kotlin.Unit;

/** Work held until diagnostics consent is granted. Kind 7 sends the held diagnostic report. */
public final class PendingAction implements ConsentRequest {
    public final int kind;
    public final Object value;

    public PendingAction(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Unit invoke() {
        if (this.kind != 7) {
            Assertions.unreachable();
        }
        ConsentManager.submit((DiagnosticReport) this.value);
        return Unit.INSTANCE;
    }
}
