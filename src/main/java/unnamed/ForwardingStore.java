package unnamed;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

/**
 * Every call is passed straight to the delegate, except create, list and find, which add steps of
 * their own.
 */
public final class ForwardingStore extends Store {
    public final Store delegate;

    public ForwardingStore(Store delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Accessor lookup(Path key) {
        return this.delegate.lookup(key);
    }

    @Override
    public final Value get(Path key) {
        return this.delegate.get(key);
    }

    @Override
    public final void put(Path key, Path value) {
        this.delegate.put(key, value);
    }

    @Override
    public final void remove(Path key) {
        this.delegate.remove(key);
    }

    @Override
    public final Value create(Path key) {
        Path parent = key.getParent();
        Store store = this.delegate;
        // Walks up from the parent and stops at the first ancestor isPresent accepts. addFirst
        // turns the order, so the missing directories are created outermost first, before the
        // key itself is created.
        if (parent != null) {
            // Handle missing ancestors first, outermost one first
            ArrayDeque<Path> missingAncestors = new ArrayDeque<>();
            Path current = parent;
            while (current != null && !isPresent(current)) {
                missingAncestors.addFirst(current);
                current = current.getParent();
            }
            for (Path ancestor : (Iterable<Path>) missingAncestors) {
                store.createDirectory(ancestor);
            }
        }
        return store.create(key);
    }

    @Override
    public final void createDirectory(Path key) {
        this.delegate.createDirectory(key);
    }

    @Override
    public final Handle fetch(Path key) {
        return this.delegate.fetch(key);
    }

    @Override
    public final void clearEntry(Path key) {
        this.delegate.clearEntry(key);
    }

    @Override
    public final List list(Path key) {
        // The delegate's listing is copied into a new list so that sorting it leaves the source
        // untouched.
        ArrayList entries = new ArrayList<>();
        for (Path entry : (Iterable<Path>) this.delegate.list(key)) {
            entries.add(entry);
        }
        CollectionsKt.sort(entries);
        return entries;
    }

    @Override
    public final Details find(Path key) {
        Details details = this.delegate.find(key);
        // A null result from the delegate is passed on as null.
        if (details == null) {
            return null;
        }
        Path realKey = details.key;
        return realKey == null ? details : new Details(details.hasValue, details.isExpired, realKey, details.createdAt, details.updatedAt, details.expiresAt, details.accessedAt, details.metadata);
    }

    @Override
    public final String toString() {
        return Reflection.getOrCreateKotlinClass(ForwardingStore.class).getSimpleName() + "(" + this.delegate + ")";
    }
}
