package unnamed;

/**
 * What a source says about one of its channels; its name wins over the channel's.
 */
public final class SourceInfo {

    public final String name;

    public SourceInfo(String name) {
        this.name = name;
    }
}
