/*
 * Holds a command string and its argument in final fields; equality and hash use both fields, so
 * two instances built from equal values compare equal.
 */
package unnamed;

import java.util.Objects;

/**
 * A settings row's action (a ChannelUpdate): what to do (command) and its argument, reduced by
 * RefreshSource.execute.
 */
public final class SettingsCommand implements ChannelUpdate {
    public final String command;
    public final Object argument;

    public SettingsCommand(String command, Object argument) {
        this.command = command;
        this.argument = argument;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SettingsCommand)) return false;
        SettingsCommand o = (SettingsCommand) other;
        // Objects.equals lets either field be null: two commands with null arguments are equal
        // when their command strings match.
        return Objects.equals(command, o.command) && Objects.equals(argument, o.argument);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal commands get equal hashes.
        return Objects.hash(command, argument);
    }

    @Override
    public String toString() {
        return "SettingsCommand(" + command + ", " + argument + ")";
    }
}
