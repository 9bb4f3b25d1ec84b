package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Function objects by kind. 1: the fold step of CoroutineContext.plus (acc, element) -> acc + element.
 */
public final class Mapper implements Function2 {

    public final int kind;

    public Mapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object acc, Object element) {
        switch (this.kind) {
            case 1:
                return ((CoroutineContext) acc).plus((CoroutineContext.Element) element);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
