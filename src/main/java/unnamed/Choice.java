package unnamed;

/** One entry of the choice popup: its id (what a pick reports), its label and whether it is the current one. */
public final class Choice {
    public final String id;
    public final String label;
    public final boolean selected;

    public Choice(String id, String label, boolean selected) {
        this.id = id;
        this.label = label;
        this.selected = selected;
    }
}
