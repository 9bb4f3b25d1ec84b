/*
 * Pairs the guide's highlight list with a selected row index that may be null, and defines
 * equality and hash over both fields.
 */
package unnamed;

/** The programme guide state: highlighted programmes and the selected row. */
public final class Guide {
    public final java.util.List highlights;
    public final Integer selectedIndex;

    public Guide(java.util.List highlights, Integer selectedIndex) {
        this.highlights = highlights;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Guide)) {
            return false;
        }
        Guide o = (Guide) other;
        // The lists compare by their own equals, which is element by element for standard Lists,
        // and Objects.equals treats two null indexes as equal.
        return java.util.Objects.equals(highlights, o.highlights) && java.util.Objects.equals(selectedIndex, o.selectedIndex);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(highlights, selectedIndex);
    }
}
