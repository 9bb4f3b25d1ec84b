package unnamed;

/** One modal on the layout's modal stack. */
public final class ModalEntry {
    public final Object content;

    public ModalEntry(Object content) {
        this.content = content;
    }
}
