/*
 * A FormatListener whose type, fixed at construction, picks which of four operations invoke runs
 * for one source id and channel id pair. Types 0 to 2 take a Database. Type 0 reads that channel's
 * programme entries, ordered by position, into a list of ProgrammeEntry; type 1 returns the
 * channel's mediaInfoJson or null; type 2 deletes the channel's programme entries. Any other type
 * treats the input as a ProgrammeEntry and returns whether it belongs to the same source and
 * channel. Each prepared statement is closed in a finally block, and any throwable is rethrown
 * unchecked.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ProgrammeQueryTask implements FormatListener {
    public final int type;
    public final String ownerSourceId;
    public final String channelId;

    public ProgrammeQueryTask(String sourceId, String channelId, int type) {
        this.ownerSourceId = sourceId;
        this.channelId = channelId;
        this.type = type;
    }

    @Override
    public Object invoke(Object input) {
        try {
            switch (this.type) {
                case 0: {
                    Database db = (Database) input;
                    // getClass() acts as a null check on the input and throws NullPointerException
                    // before any statement is prepared; the other branches do the same.
                    db.getClass();
                    Statement statement = db.prepare("SELECT * FROM programme_entries WHERE ownerSourceId = ? AND channelId = ? ORDER BY position");
                    try {
                        statement.bindString(1, this.ownerSourceId);
                        statement.bindString(2, this.channelId);
                        // Column indexes are looked up by name once, before stepping, so the loop
                        // does not depend on the column order that SELECT * returns.
                        int ownerSourceIdIndex = PlaybackHelpers.columnIndex(statement, "ownerSourceId");
                        int channelIdIndex = PlaybackHelpers.columnIndex(statement, "channelId");
                        int positionIndex = PlaybackHelpers.columnIndex(statement, "position");
                        int titleIndex = PlaybackHelpers.columnIndex(statement, "title");
                        int startIndex = PlaybackHelpers.columnIndex(statement, "startAtEpochMs");
                        int stopIndex = PlaybackHelpers.columnIndex(statement, "stopAtEpochMs");
                        ArrayList entries = new ArrayList();
                        while (statement.step()) {
                            entries.add(new ProgrammeEntry(
                                    statement.getString(ownerSourceIdIndex),
                                    statement.getString(channelIdIndex),
                                    (int) statement.getLong(positionIndex),
                                    statement.getString(titleIndex),
                                    statement.getLong(startIndex),
                                    statement.getLong(stopIndex)
                            ));
                        }
                        // A source and channel pair with no entries yields an empty list, not
                        // null.
                        return entries;
                    } finally {
                        statement.close();
                    }
                }
                case 1: {
                    Database db = (Database) input;
                    db.getClass();
                    Statement statement = db.prepare("SELECT mediaInfoJson FROM playlist_channels WHERE ownerSourceId = ? AND id = ? LIMIT 1");
                    try {
                        statement.bindString(1, this.ownerSourceId);
                        statement.bindString(2, this.channelId);
                        // Returns null both when no row matches and when the column holds SQL
                        // NULL; only the first row is read.
                        return statement.step() && !statement.isNull(0) ? statement.getString(0) : null;
                    } finally {
                        statement.close();
                    }
                }
                case 2: {
                    Database db = (Database) input;
                    db.getClass();
                    Statement statement = db.prepare("DELETE FROM programme_entries WHERE ownerSourceId = ? AND channelId = ?");
                    try {
                        statement.bindString(1, this.ownerSourceId);
                        statement.bindString(2, this.channelId);
                        // A single step runs the DELETE; its result is ignored, and Unit is
                        // returned after the statement closes.
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    ProgrammeEntry entry = (ProgrammeEntry) input;
                    entry.getClass();
                    // Any type other than 0, 1 or 2 reaches this filter, so the input must then be
                    // a ProgrammeEntry or the cast throws.
                    return Intrinsics.areEqual(entry.ownerSourceId, this.ownerSourceId) && Intrinsics.areEqual(entry.channelId, this.channelId);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws itself; the outer throw only lets the method end without a
            // return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the statement API without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
