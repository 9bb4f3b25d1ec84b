package unnamed;

/**
 * An intent from the settings screen or the channel panels (also called SettingsAction), reduced
 * by RefreshSource.execute.
 */
public interface ChannelUpdate {
}
