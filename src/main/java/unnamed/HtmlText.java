package unnamed;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class HtmlText {
  public static final Set TEXT_MIME_TYPES =
      x32.J(
          new String[] {
            "text/html",
            "application/xhtml+xml",
            "application/xml",
            "text/xml",
          });
  public static final ou1 COMMENT_PATTERN = new ou1("(?is)<!--.*?-->");
  public static final ou1 SCRIPT_STYLE_PATTERN = new ou1("(?is)<(script|style)[^>]*>.*?</\\1\\s*>");
  public static final ou1 BLOCK_TAG_PATTERN =
      new ou1(
          "(?is)<\\s*(?:br\\s*/?|/(?:p|div|li|h[1-6]|tr|section|article|title|message|error))\\s*>");
  public static final ou1 TAG_PATTERN = new ou1("(?is)<[^>]+>");
  public static final ou1 WHITESPACE_PATTERN = new ou1("[\\t ]+");
  public static final ou1 NUMERIC_ENTITY_PATTERN = new ou1("(?i)&#(x[0-9a-f]+|[0-9]+);");
  public static final Map NAMED_ENTITIES =
      oz0.k0(
          new se1("&nbsp;", " "),
          new se1("&amp;", "&"),
          new se1("&lt;", "<"),
          new se1("&gt;", ">"),
          new se1("&quot;", "\""),
          new se1("&apos;", "'"));

  public static final String toPlainText(String html, String contentType) {
    html.getClass();
    String baseType;
    String mimeType;
    if (contentType != null && (baseType = ke2.M0(ke2.J0(contentType, ';')).toString()) != null) {
      mimeType = baseType.toLowerCase(Locale.ROOT);
    } else {
      mimeType = null;
    }
    boolean isMarkupType = rq.m0(TEXT_MIME_TYPES, mimeType);
    ou1 tagPattern = TAG_PATTERN;
    String text = html;
    // Markup is stripped only for markup content types or when tags are present
    if (isMarkupType || tagPattern.k.matcher(html).find()) {
      String withoutComments = COMMENT_PATTERN.c(html, "");
      String withoutScripts = SCRIPT_STYLE_PATTERN.c(withoutComments, "");
      String withoutTags = tagPattern.c(
          BLOCK_TAG_PATTERN.c(withoutScripts, "\n"),
          "");
      LoadEpgTask loadEpgTask = new LoadEpgTask(22);
      String decoded = NUMERIC_ENTITY_PATTERN.b(
          withoutTags, loadEpgTask);
      for (Map.Entry entry : (Set<Map.Entry>) NAMED_ENTITIES.entrySet()) {
        decoded = se2.k0(
            decoded, (String) entry.getKey(), (String) entry.getValue());
      }
      text = ke2.M0(
          rq.w0(
          ke2.A0(
          se2.j0(decoded, '\u00a0', ' ')),
          "\n", null, null, new LoadEpgTask(21), 30))
          .toString();
    }
    String normalizedText = se2.k0(
        se2.k0(text, "\u0000", ""), "\r\n", "\n").replace('\r', '\n');
    String trimmedText = ke2.M0(normalizedText).toString();
    if (trimmedText.length() <= 1200) {
      return trimmedText;
    }
    return ke2.L0(1200, trimmedText).concat("\n...");
  }

  public static final boolean looksLikeText(String text) {
    if (se2.m0(text, "<!doctype html", false)
        || se2.m0(text, "<html", false)
        || se2.m0(text, "<head", false)
        || se2.m0(text, "<body", false)
        || se2.m0(text, "{", false)
        || se2.m0(text, "[", false)
        || se2.m0(text, "<?xml", false)
        || se2.m0(text, "<error", false)
        || se2.m0(text, "<response", false)
        || se2.m0(text, "error", false)
        || se2.m0(text, "service unavailable", false)
        || se2.m0(text, "service temporarily unavailable", false)) {
      return true;
    }
    String sampleText =
        ke2.M0(ke2.L0(512, text))
        .toString();
    boolean hasVisibleText = sampleText.length() >= 3 && !se2.m0(sampleText, "http://", false) && !se2.m0(sampleText, "https://", false);
    if (!hasVisibleText) {
      return false;
    }
    for (int i = 0; i < sampleText.length(); i++) {
      char ch = sampleText.charAt(i);
      if (ch == 65533) {
        hasVisibleText = false;
        break;
      }
      if (((ch >= 0 && ch < ' ') || 127 <= ch && ch < 160) && !SettingsBuilder.isWhitespace(ch)) {
        hasVisibleText = false;
        break;
      }
    }
    if (!hasVisibleText) {
      return false;
    }
    int readableCount = 0;
    for (int j = 0; j < sampleText.length(); j++) {
      char ch = sampleText.charAt(j);
      if (Character.isLetterOrDigit(ch)
          || SettingsBuilder.isWhitespace(ch)
          || ke2.o0(
              "\uff0c\u3002\uff01\uff1f\uff1a\uff1b\u3001\u3011\u3010\uff08\uff09\u300a\u300b\u3001,.!?;:()[]{}<>-_/'\"@#%&=+*",
              ch)) {
        readableCount++;
      }
    }
    // At least 90% of the sample must be letters, digits, whitespace or punctuation
    if (readableCount * 100 >= sampleText.length() * 90) {
      return true;
    }
    return false;
  }
}
