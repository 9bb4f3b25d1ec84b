/*
 * Checks that the About section's legal entries open LegalDocumentActivity with a document URL
 * whose lang parameter follows the app language: zh-CN before any change, and en-US after English
 * is picked in the language section. Started activities are read from Robolectric's record of
 * intents rather than launched. The document activity is then built from the recorded intent to
 * confirm that its WebView loads the same URL.
 */
package xyz.nb9.xptv;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import xyz.nb9.xptv.mobile.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LegalJobTest {
    @Test
    public void aboutOpensUserAgreementAndPrivacyPolicyInTheAppLanguage() {
        MainActivity a = SettingsJobTest.openSettings(R.string.diagnostics_consent_deny);
        View root = a.getWindow().getDecorView();
        JobHarness.tap(root, a.getString(R.string.settings_about_section));
        JobHarness.tap(root, a.getString(R.string.i6_user_agreement));
        // getNextStartedActivity returns and removes the next recorded intent, so each tap's
        // intent is read right after that tap.
        Intent agreement = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(LegalDocumentActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("https://docs.example/legal/user-agreement?lang=zh-CN", agreement.getStringExtra(LegalDocumentActivity.EXTRA_LEGAL_DOCUMENT_URL));

        // Back leaves the About section, so the language section can be reached from the settings
        // list.
        JobHarness.back(a);
        JobHarness.tap(root, a.getString(R.string.settings_language_section));
        JobHarness.tap(root, a.getString(R.string.settings_language_english));
        JobHarness.back(a);
        JobHarness.tap(root, a.getString(R.string.settings_about_section));
        JobHarness.tap(root, a.getString(R.string.i6_privacy_policy));
        Intent policy = Shadows.shadowOf(a).getNextStartedActivity();
        String url = policy.getStringExtra(LegalDocumentActivity.EXTRA_LEGAL_DOCUMENT_URL);
        assertEquals("https://docs.example/legal/privacy-policy?lang=en-US", url);
        // The document screen shows that URL (Robolectric's WebView records it; nothing is fetched).
        LegalDocumentActivity document = Robolectric.buildActivity(LegalDocumentActivity.class, policy).setup().get();
        assertEquals(url, Shadows.shadowOf(document.webView).getLastLoadedUrl());
    }
}
