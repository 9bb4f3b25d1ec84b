/*
 * Holds one group column entry: the group key, its label and whether it is selected. Rows compare
 * by value over all three fields, so two rows differ when any one of them differs.
 */
package unnamed;

/** A group in the group column; group is null for the "All" row. */
public final class GroupRow {
    public final String group;
    public final String label;
    public final boolean selected;

    public GroupRow(String group, String label, boolean selected) {
        this.group = group;
        this.label = label;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupRow)) {
            return false;
        }
        GroupRow o = (GroupRow) other;
        // Objects.equals lets the null group of the All row match only another null group.
        return java.util.Objects.equals(group, o.group) && java.util.Objects.equals(label, o.label) && selected == o.selected;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(group, label, selected);
    }
}
