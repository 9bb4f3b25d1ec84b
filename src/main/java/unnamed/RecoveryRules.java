package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The media3 error codes and containers the recovery choices in PlaybackLayer test against. */
public final class RecoveryRules {
    /** Decoder init/query/decoding failures (4001-4005) and audio track init (5001). */
    public static final Set<Integer> DECODER_ERROR_CODES =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList(4001, 4002, 4003, 4004, 4005, 5001)));
    /** Timeouts and network IO failures: unspecified IO, connection failed/timed out, bad status, read range. */
    public static final Set<Integer> NETWORK_ERROR_CODES =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList(1003, 2000, 2001, 2002, 2004, 2008)));
    /** Every container here is a network stream that can be reopened. */
    public static final Set<ContainerType> NETWORK_CONTAINERS =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList(ContainerType.values())));

    private RecoveryRules() {
    }
}
