/*
 * Implements Function1 with behaviour fixed by kind at construction, and invoke switches on it.
 * Kind 7 turns a NameValuePair into a query-string fragment; every other kind throws when invoked,
 * not when constructed.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.jvm.functions.Function1;

/**
 * Formatting functions by kind. 7: a NameValuePair as "name=" + the URL-encoded value.
 */
public final class ValueFormatter implements Function1 {

    public final int kind;

    public ValueFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.kind) {
            case 7:
                NameValuePair pair = (NameValuePair) obj;
                try {
                    // Only the value is form-encoded and the name is used as given. Example: name
                    // q and value "a b" give "q=a+b".
                    return pair.name + "=" + URLEncoder.encode(pair.value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
