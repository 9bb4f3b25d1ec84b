package unnamed;

public final class ParseErrors {

    private ParseErrors() {
    }

    /** Throws IllegalArgumentException with message + input + a closing quote. */
    public static void throwInvalid(String input, String message) {
        throw new IllegalArgumentException(message + input + '"');
    }
}
