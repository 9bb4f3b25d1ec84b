package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HtmlTextTest {

    @Test
    public void turnsAnHtmlReplyIntoPlainText() {
        String html = "<html><head><title>403</title><style>p{}</style></head><!-- x --><body>"
                + "<p>Access&nbsp;&amp;   denied</p><div>Code &#65;&#x42; &amp;lt;</div></body></html>";
        assertEquals("403\nAccess & denied\nCode AB &lt;", HtmlText.toPlainText(html, "text/html; charset=utf-8"));
        assertTrue(HtmlText.looksLikeText("<!doctype html><html>"));
        assertFalse(HtmlText.looksLikeText("\u0000\u0001\u0002G@\u0003"));
    }
}
