package unnamed;

/**
 * An edit of the source form (also called SourceUpdate): UpdateSourceName, UpdateSourceUrl,
 * UpdateSourceEpgUrl, UpdateSourceLogo.
 */
public interface UpdateSource extends ChannelUpdate {
}
