package unnamed;

import android.content.Context;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The data layer the engine works on: the database (dao) and the channel lists and programmes
 * loaded from it. previewCallback registers import-preview jobs with the activity.
 */
public final class AppContext {
    public final Context context;
    public final ChannelCallback previewCallback;
    public final AppDao dao;
    /** Each source's channels, by source id, as last loaded (SettingsLoader; then the source loader). */
    public Map<String, List<StoredChannel>> epgProgrammes = Collections.emptyMap();
    public Map<String, List<StoredChannel>> cachedEpgProgrammes = Collections.emptyMap();
    /** Programmes by source id, as SettingsLoader preloads them. */
    public Map<String, List<ProgrammeEntry>> channelProgrammes = Collections.emptyMap();
    public Map<String, List<ProgrammeEntry>> cachedChannelProgrammes = Collections.emptyMap();

    public AppContext(Context context, ChannelCallback previewCallback) {
        this.context = context;
        this.previewCallback = previewCallback;
        this.dao = new AppDao(context);
    }
}
