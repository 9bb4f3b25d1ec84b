package unnamed;

import java.nio.file.Path;
import java.util.List;

/**
 * A store of entries addressed by path, with directories (ForwardingStore wraps one).
 */
public abstract class Store {

    /** Opens the entry for random access. */
    public abstract Accessor lookup(Path key);

    /** Opens the entry for reading. */
    public abstract Value get(Path key);

    /** Moves the entry at key to value, replacing what is there. */
    public abstract void put(Path key, Path value);

    public abstract void remove(Path key);

    /** Opens the entry for writing, creating it; its parent directory must exist. */
    public abstract Value create(Path key);

    /** Opens the entry for appending. */
    public abstract Handle fetch(Path key);

    /** Removes the entry's contents, keeping the entry. */
    public abstract void clearEntry(Path key);

    /** The entries directly inside the directory key. */
    public abstract List list(Path key);

    /** The entry's details, or null when there is no entry. */
    public abstract Details find(Path key);

    public abstract void createDirectory(Path key);

    public boolean isPresent(Path key) {
        return find(key) != null;
    }
}
