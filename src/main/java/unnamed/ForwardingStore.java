package unnamed;

import java.util.ArrayList;
import java.util.List;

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
    public final Accessor lookup(Key key) {
        return this.delegate.lookup(key);
    }

    @Override
    public final Value get(Key key) {
        return this.delegate.get(key);
    }

    @Override
    public final void put(Key key, Key value) {
        this.delegate.put(key, value);
    }

    @Override
    public final void remove(Key key) {
        this.delegate.remove(key);
    }

    @Override
    public final Value create(Key key) {
        Key parent = key.getParent();
        Store store = this.delegate;
        // Walks up from the parent and stops at the first ancestor isPresent accepts. addFirst
        // turns the order, so ancestors are handed to remove on the delegate outermost first,
        // before the key itself is created.
        if (parent != null) {
            // Handle missing ancestors first, outermost one first
            Chain missingAncestors = new Chain();
            Key current = parent;
            while (current != null && !isPresent(current)) {
                missingAncestors.addFirst(current);
                current = current.getParent();
            }
            for (Key ancestor : (Iterable<Key>) missingAncestors) {
                store.remove(ancestor);
            }
        }
        return store.create(key);
    }

    @Override
    public final Handle fetch(Key key) {
        return this.delegate.fetch(key);
    }

    @Override
    public final void clearEntry(Key key) {
        this.delegate.clearEntry(key);
    }

    @Override
    public final List list(Key key) {
        // The delegate's listing is copied into a new list so that reversing it leaves the source
        // untouched.
        ArrayList entries = new ArrayList<>();
        for (Key entry : (Iterable<Key>) this.delegate.list(key)) {
            entries.add(entry);
        }
        ListOps.reverse(entries);
        return entries;
    }

    @Override
    public final Details find(Key key) {
        Details details = this.delegate.find(key);
        // A null result from the delegate is passed on as null.
        if (details == null) {
            return null;
        }
        Key realKey = details.key;
        return realKey == null ? details : new Details(details.hasValue, details.isExpired, realKey, details.createdAt, details.updatedAt, details.expiresAt, details.accessedAt, details.metadata);
    }

    @Override
    public final String toString() {
        return KClassFactory.of(ForwardingStore.class).getSimpleName() + "(" + this.delegate + ")";
    }
}
