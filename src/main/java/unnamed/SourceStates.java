package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Per-source load states (ChannelState) by source id. */
public final class SourceStates {
    public final Map<String, ChannelState> byId = new LinkedHashMap<>();
}
