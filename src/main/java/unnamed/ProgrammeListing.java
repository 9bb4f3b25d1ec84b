package unnamed;

import java.util.List;

/** The programme overlay's rows (items) and the programmes they stand for. */
public final class ProgrammeListing {
    public final List items;
    public final List programmes;

    public ProgrammeListing(List items, List programmes) {
        this.items = items;
        this.programmes = programmes;
    }
}
