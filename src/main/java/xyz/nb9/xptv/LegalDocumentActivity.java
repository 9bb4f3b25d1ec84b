/*
 * Builds its layout in code: a Back button above a WebView that loads the URL passed in the launch
 * intent. A blank or missing URL closes the activity before any view exists, which is why
 * onDestroy checks webView for null. The system back action steps through the WebView's history
 * and finishes only when none is left, whereas the on-screen button finishes at once.
 */
package xyz.nb9.xptv;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import xyz.nb9.xptv.mobile.R;

/**
 * Shows a legal document (user agreement, privacy policy) whose URL comes in
 * EXTRA_LEGAL_DOCUMENT_URL, in a WebView under a Back button. Back goes back in the page history
 * first, then closes the screen.
 */
public final class LegalDocumentActivity extends AppCompatActivity {
    public static final String EXTRA_LEGAL_DOCUMENT_URL = "xyz.nb9.xptv.extra.LEGAL_DOCUMENT_URL";

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_LEGAL_DOCUMENT_URL);
        // trim() makes a URL of only spaces count as missing.
        if (url == null || url.trim().isEmpty()) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button back = new Button(this);
        back.setText(R.string.legal_document_back);
        back.setOnClickListener(v -> finish());
        root.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView = new WebView(this);
        // With a WebViewClient set, links followed on the page open inside this WebView rather
        // than being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // A height of 0 with weight 1 lets the WebView take all the space left below the button.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // Registered with this activity as lifecycle owner, so the callback is dropped when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
