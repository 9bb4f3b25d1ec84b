package unnamed;

import kotlin.Unit;

/**
 * Forwards a guide rail list tap to the rail's listener for it: kind 0 a time slot (date), 1 a
 * channel of the guide list, 2 a programme, 3 an entry of the favourites list.
 */
public final class GuideRailAction implements RowClickListener {
    public final GuideRail rail;
    public final int kind;

    public GuideRailAction(GuideRail rail, int kind) {
        this.rail = rail;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                this.rail.dateForwarder.invoke(value);
                break;
            case 1:
                this.rail.channelForwarder.invoke(value);
                break;
            case 2:
                this.rail.programForwarder.invoke(value);
                break;
            case 3:
                this.rail.favoriteForwarder.invoke(value);
                break;
            default:
                throw new IllegalStateException("GuideRailAction kind " + this.kind);
        }
        return Unit.INSTANCE;
    }
}
