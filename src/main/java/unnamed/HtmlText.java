package unnamed;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class HtmlText {
  public static final Set TEXT_MIME_TYPES =
      SetsKt.setOf(
          new String[] {
            "text/html",
            "application/xhtml+xml",
            "application/xml",
            "text/xml",
          });
  public static final Regex COMMENT_PATTERN = new Regex("(?is)<!--.*?-->");
  public static final Regex SCRIPT_STYLE_PATTERN = new Regex("(?is)<(script|style)[^>]*>.*?</\\1\\s*>");
  public static final Regex BLOCK_TAG_PATTERN =
      new Regex(
          "(?is)<\\s*(?:br\\s*/?|/(?:p|div|li|h[1-6]|tr|section|article|title|message|error))\\s*>");
  public static final Regex TAG_PATTERN = new Regex("(?is)<[^>]+>");
  public static final Regex WHITESPACE_PATTERN = new Regex("[\\t ]+");
  public static final Regex NUMERIC_ENTITY_PATTERN = new Regex("(?i)&#(x[0-9a-f]+|[0-9]+);");
  public static final Map NAMED_ENTITIES =
      MapsKt.mapOf(
          new Pair("&nbsp;", " "),
          new Pair("&lt;", "<"),
          new Pair("&gt;", ">"),
          new Pair("&quot;", "\""),
          new Pair("&apos;", "'"),
          // Last, so an escaped entity such as "&amp;lt;" stays "&lt;".
          new Pair("&amp;", "&"));

  public static final String toPlainText(String html, String contentType) {
    html.getClass();
    String baseType;
    String mimeType;
    if (contentType != null && (baseType = StringsKt.trim((CharSequence) StringsKt.substringBefore(contentType, ';', contentType)).toString()) != null) {
      mimeType = baseType.toLowerCase(Locale.ROOT);
    } else {
      mimeType = null;
    }
    boolean isMarkupType = CollectionsKt.contains(TEXT_MIME_TYPES, mimeType);
    Regex tagPattern = TAG_PATTERN;
    String text = html;
    // Markup is stripped only for markup content types or when tags are present
    if (isMarkupType || tagPattern.toPattern().matcher(html).find()) {
      String withoutComments = COMMENT_PATTERN.replace(html, "");
      String withoutScripts = SCRIPT_STYLE_PATTERN.replace(withoutComments, "");
      String withoutTags = tagPattern.replace(
          BLOCK_TAG_PATTERN.replace(withoutScripts, "\n"),
          "");
      LoadEpgTask entityDecoder = new LoadEpgTask(22);
      String decoded = NUMERIC_ENTITY_PATTERN.replace(
          withoutTags, (Function1) entityDecoder);
      for (Map.Entry entry : (Set<Map.Entry>) NAMED_ENTITIES.entrySet()) {
        decoded = StringsKt.replace(
            decoded, (String) entry.getKey(), (String) entry.getValue(), false);
      }
      text = StringsKt.trim((CharSequence)
          CollectionsKt.joinToString(
          StringsKt.lines(
          StringsKt.replace(decoded, '\u00a0', ' ', false)),
          "\n", "", "", -1, "...", (Function1) new LoadEpgTask(21)))
          .toString();
    }
    String normalizedText = StringsKt.replace(
        StringsKt.replace(text, "\u0000", "", false), "\r\n", "\n", false).replace('\r', '\n');
    String trimmedText = StringsKt.trim((CharSequence) normalizedText).toString();
    if (trimmedText.length() <= 1200) {
      return trimmedText;
    }
    return StringsKt.take(trimmedText, 1200).concat("\n...");
  }

  public static final boolean looksLikeText(String text) {
    if (StringsKt.startsWith(text, "<!doctype html", false)
        || StringsKt.startsWith(text, "<html", false)
        || StringsKt.startsWith(text, "<head", false)
        || StringsKt.startsWith(text, "<body", false)
        || StringsKt.startsWith(text, "{", false)
        || StringsKt.startsWith(text, "[", false)
        || StringsKt.startsWith(text, "<?xml", false)
        || StringsKt.startsWith(text, "<error", false)
        || StringsKt.startsWith(text, "<response", false)
        || StringsKt.startsWith(text, "error", false)
        || StringsKt.startsWith(text, "service unavailable", false)
        || StringsKt.startsWith(text, "service temporarily unavailable", false)) {
      return true;
    }
    String sampleText =
        StringsKt.trim((CharSequence) StringsKt.take(text, 512))
        .toString();
    boolean hasVisibleText = sampleText.length() >= 3 && !StringsKt.startsWith(sampleText, "http://", false) && !StringsKt.startsWith(sampleText, "https://", false);
    if (!hasVisibleText) {
      return false;
    }
    for (int i = 0; i < sampleText.length(); i++) {
      char ch = sampleText.charAt(i);
      if (ch == 65533) {
        hasVisibleText = false;
        break;
      }
      if (((ch >= 0 && ch < ' ') || 127 <= ch && ch < 160) && !CharsKt.isWhitespace(ch)) {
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
          || CharsKt.isWhitespace(ch)
          || StringsKt.contains(
              "\uff0c\u3002\uff01\uff1f\uff1a\uff1b\u3001\u3011\u3010\uff08\uff09\u300a\u300b\u3001,.!?;:()[]{}<>-_/'\"@#%&=+*",
              ch, false)) {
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
