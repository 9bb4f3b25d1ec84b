/*
 * Immutable value for the line chosen for a channel, with value equality over all five fields so
 * stored entries can be compared and used as hash keys.
 */
package unnamed;

import java.util.Objects;

/**
 * The line chosen for a channel (persisted in config.programInfos): its title, index and key.
 */
public final class ProgramInfo {
    public final String sourceId;
    public final String channelId;
    public final String title;
    public final int number;
    public final String key;

    public ProgramInfo(String sourceId, String channelId, String title, int number, String key) {
        this.sourceId = sourceId;
        this.channelId = channelId;
        this.title = title;
        this.number = number;
        this.key = key;
    }



    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProgramInfo)) return false;
        ProgramInfo o = (ProgramInfo) other;
        // Every reference field is compared null-safely, so entries with a missing id, title or
        // key still compare equal when the other fields match.
        return Objects.equals(sourceId, o.sourceId)
                && Objects.equals(channelId, o.channelId)
                && Objects.equals(title, o.title)
                && number == o.number
                && Objects.equals(key, o.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sourceId, channelId, title, number, key);
    }

    @Override
    public String toString() {
        // Prints all five fields in declaration order.
        return "ProgramInfo(" + "sourceId=" + sourceId + ", " + "channelId=" + channelId + ", " + "title=" + title + ", " + "number=" + number + ", " + "key=" + key + ")";
    }
}
