package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class HdrUtils {
    public static final List HDR_KEYWORDS = CollectionsKt.listOf(new String[]{
            "hdr10plus", "hdr10+", "hdr10", "hdr", "hlg", "dovi"
    });

    public static final boolean isHdr(String text) {
        if (StringsKt.contains(text, "4k", true)) {
            return true;
        }
        if (StringsKt.contains(text, "uhd", true)) {
            return true;
        }
        if (StringsKt.contains(text, "2160", true)) {
            return true;
        }
        for (String keyword : (List<String>) HDR_KEYWORDS) {
            int index = StringUtils.indexOf(text, keyword, 0, true, 2);
            while (index >= 0) {
                int end = index + keyword.length();
                boolean startsAtBoundary = index == 0 || !isAsciiAlphanumeric(text.charAt(index - 1));
                boolean endsAtBoundary = end == text.length() || !isAsciiAlphanumeric(text.charAt(end));
                if (startsAtBoundary && endsAtBoundary) {
                    return true;
                }
                index = StringsKt.indexOf(text, keyword, index + 1, true);
            }
        }
        int dolbyIndex = StringUtils.indexOf(text, "dolby", 0, true, 2);
        while (dolbyIndex >= 0) {
            // Skip whitespace, '_' and '-' between "dolby" and "vision"
            int visionStart = dolbyIndex + 5;
            while (visionStart < text.length()) {
                char ch = text.charAt(visionStart);
                if (ch != ' ' && ch != '\t' && ch != '\n' && ch != '\u000b' && ch != '\f' && ch != '\r' && ch != '_' && ch != '-') {
                    break;
                }
                visionStart++;
            }
            int endIndex = visionStart + "vision".length();
            boolean startsAtBoundary = dolbyIndex == 0 || !isAsciiAlphanumeric(text.charAt(dolbyIndex - 1));
            if (startsAtBoundary) {
                if (text.regionMatches(true, visionStart, "vision", 0, "vision".length())) {
                    boolean endsAtBoundary = endIndex == text.length() || !isAsciiAlphanumeric(text.charAt(endIndex));
                    if (endsAtBoundary) {
                        return true;
                    }
                }
            }
            dolbyIndex = StringsKt.indexOf(text, "dolby", dolbyIndex + 1, true);
        }
        if (!StringsKt.contains(text, "超高清", false)) {
            return StringsKt.contains(text, "%E8%B6%85%E9%AB%98%E6%B8%85", true);
        }
        return true;
    }

    public static final boolean isHdrUrl(String url) {
        // Only the part before the query or fragment is checked, at most 2048 chars
        int end = Math.min(url.length(), 2048);
        for (int i = 0; i < end; i++) {
            char ch = url.charAt(i);
            if (ch == '#' || ch == '?') {
                end = i;
                break;
            }
        }
        return isHdr(url.substring(0, end));
    }

    public static final boolean isAsciiAlphanumeric(char ch) {
        return 'A' <= ch && ch < '[' || 'a' <= ch && ch < '{' || '0' <= ch && ch < ':';
    }
}
