package unnamed;

import java.util.List;

/**
 * A message given either as a string resource with String format args, or as plain text.
 */
public final class MessageHolder {

    public final Integer resId;
    public final List<String> args;
    public final String text;

    public MessageHolder(Integer resId, List<String> args, String text) {
        this.resId = resId;
        this.args = args;
        this.text = text;
    }
}
