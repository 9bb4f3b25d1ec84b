package unnamed;

import android.util.Base64;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

/**
 * Kind 0: loads an XMLTV guide (plain or .gz) for one source's channels into its programme table;
 * the input is the AppContext, the result the stored programmes. Kind 21: one line of server text
 * with runs of blanks collapsed, trimmed (HtmlText). Kind 22: a numeric character entity match
 * (&#xHH; or &#DD;) to its character (HtmlText).
 */
public final class LoadEpgTask implements Function1<Object, Object> {
    public final int kind;
    public final String sourceId;
    public final String url;
    public final String username;
    public final String password;
    public final List<StoredChannel> channels;

    public LoadEpgTask(int kind) {
        this(null, null, null, null, null, kind);
    }

    public LoadEpgTask(String sourceId, String url, String username, String password, List<StoredChannel> channels, int kind) {
        this.kind = kind;
        this.sourceId = sourceId;
        this.url = url;
        this.username = username;
        this.password = password;
        this.channels = channels;
    }

    @Override
    public Object invoke(Object input) {
        switch (kind) {
            case 0:
                return load((AppContext) input);
            case 21:
                return StringsKt.trim((CharSequence) HtmlText.WHITESPACE_PATTERN.replace((CharSequence) input, " ")).toString();
            case 22: {
                MatchResult match = (MatchResult) input;
                String number = match.getGroupValues().get(1);
                try {
                    int code = number.charAt(0) == 'x' || number.charAt(0) == 'X'
                            ? Integer.parseInt(number.substring(1), 16) : Integer.parseInt(number);
                    return new String(Character.toChars(code));
                } catch (IllegalArgumentException e) {
                    // Out of range or not a code point: the entity stays as written.
                    return match.getValue();
                }
            }
            default:
                throw new IllegalStateException("Unknown LoadEpgTask kind " + kind);
        }
    }

    private List<ProgrammeEntry> load(AppContext context) {
        String headers = null;
        if (username != null && !username.isEmpty()) {
            String login = username + ":" + (password == null ? "" : password);
            headers = "Authorization: Basic " + Base64.encodeToString(login.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
        try (InputStream in = ChannelSourceLoader.open(url, null, headers)) {
            List<ProgrammeEntry> programmes = XmltvParser.parse(in, sourceId, channels);
            context.dao.saveProgrammes(sourceId, programmes);
            return programmes;
        } catch (IOException | org.xmlpull.v1.XmlPullParserException e) {
            throw new IllegalStateException("EPG load failed for " + url + ": " + e.getMessage(), e);
        }
    }
}
