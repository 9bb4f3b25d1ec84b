package unnamed;

/**
 * The user's choice about sending diagnostics. Stored by name under diagnostics_consent_state.
 */
public enum ConsentState {
    UNKNOWN,
    GRANTED,
    DENIED
}
