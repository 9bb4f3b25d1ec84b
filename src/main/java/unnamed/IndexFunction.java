package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchGroupCollection;

/**
 * Over a regex match's groups: kind 0 tells whether the group at an index matched, kind 1 gives
 * that group.
 */
public final class IndexFunction implements Function1 {
    public final MatchGroupCollection groups;
    public final int kind;

    public IndexFunction(MatchGroupCollection groups, int kind) {
        this.groups = groups;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object index) {
        Object group = this.groups.get(((Number) index).intValue());
        if (this.kind == 0) {
            return Boolean.valueOf(group != null);
        }
        return group;
    }
}
