package unnamed;

import java.time.ZonedDateTime;

/** The wall clock in the EPG zone. */
public final class NowProvider {
    public final Object now() {
        return ZonedDateTime.now(ChannelMapper.ZONE);
    }
}
