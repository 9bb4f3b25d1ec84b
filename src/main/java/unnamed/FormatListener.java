package unnamed;

/** A one-argument listener (kotlin Function1); also usable where a LocaleTagListener is taken. */
public interface FormatListener extends LocaleTagListener {
}
