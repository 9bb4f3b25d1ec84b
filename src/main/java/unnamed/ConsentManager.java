package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayDeque;
import java.util.Locale;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Diagnostics consent and delivery. The choice (diagnostics_consent_state, by enum name) lives in
 * the settings preferences, so it survives a restart; reports and feedback reach the collector
 * only while it is GRANTED. MainActivity.onCreate calls init before reading the state.
 */
public final class ConsentManager {
    public static final ConsentManager INSTANCE = new ConsentManager();
    public static final String STATE_KEY = "diagnostics_consent_state";
    static final int MAX_RECENT_ERRORS = 20;
    static final String[] FEEDBACK_REASONS = {"picture_abnormal", "stutter", "no_video", "no_audio", "other"};

    public static SharedPreferences preferences;
    public static ConsentStore store;
    public static ConsentClient client;
    public static ConsentContext context;
    static Context appContext;
    static final ArrayDeque<String> recentErrors = new ArrayDeque<>();

    private ConsentManager() {
    }

    /** Binds the manager to the app's preferences; a second call for the same app does nothing. */
    public static synchronized void init(Context ctx) {
        Context app = ctx.getApplicationContext();
        if (appContext == app) {
            return;
        }
        appContext = app;
        store = new ConsentStore(app, 4);
        preferences = store.preferences;
        context = ConsentContext.of(app, preferences);
        client = new ConsentClient(preferences);
        store.setValue(new DiagnosticSettings(consentState(), client.collectorUrl()));
    }

    public static ConsentState consentState() {
        SharedPreferences prefs = preferences;
        String name = prefs != null ? prefs.getString(STATE_KEY, null) : null;
        if (name != null) {
            for (ConsentState state : ConsentState.values()) {
                if (state.name().equals(name)) {
                    return state;
                }
            }
        }
        return ConsentState.UNKNOWN;
    }

    /** Stores the choice through ChannelActionHandler kind 4, which also updates store unless GRANTED. */
    public static void setConsentState(ConsentState state) {
        new ChannelActionHandler(1, INSTANCE, ConsentManager.class, "setConsentState",
                "setConsentState(Lxyz/nb9/xptv/telemetry/ConsentState;)V", 0, 0, 4).invoke(state);
        ConsentStore consentStore = store;
        if (state == ConsentState.GRANTED && consentStore != null) {
            synchronized (consentStore) {
                consentStore.setValue(DiagnosticSettings.withConsent(consentStore.getValue(), state));
            }
        }
    }

    /** Keeps the last error log lines; they go with the next report. */
    public static void recordError(String message) {
        synchronized (recentErrors) {
            if (recentErrors.size() == MAX_RECENT_ERRORS) {
                recentErrors.removeFirst();
            }
            recentErrors.addLast(message);
        }
    }

    /** Sends a playback error report if consent is GRANTED. */
    public static Future<Boolean> submit(DiagnosticReport report) {
        ConsentClient consentClient = client;
        if (consentState() != ConsentState.GRANTED || consentClient == null) {
            return null;
        }
        JSONObject data = report.toJson();
        try {
            synchronized (recentErrors) {
                data.put("recentErrors", new JSONArray(recentErrors));
                recentErrors.clear();
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return consentClient.send(EventFactory.build(EventCategory.PLAYBACK, null, "playback_error", context, data, null, null, 0));
    }

    /** Sends the manual feedback with the reason chosen in the dialog (its index), if consent is GRANTED. */
    public static Future<Boolean> submitFeedback(FeedbackRequest request, int reasonIndex) {
        ConsentClient consentClient = client;
        if (consentState() != ConsentState.GRANTED || consentClient == null) {
            return null;
        }
        String reason = reasonIndex >= 0 && reasonIndex < FEEDBACK_REASONS.length
                ? FEEDBACK_REASONS[reasonIndex]
                : String.format(Locale.ROOT, "reason_%d", reasonIndex);
        return consentClient.send(EventFactory.build(EventCategory.FEEDBACK, null, "playback_feedback", context, request.toJson(reason), null, null, 0));
    }
}
