package unnamed;

/** The settings navigation selected a section. */
public final class SectionSelected implements ChannelUpdate {
    public final SettingsSection section;

    public SectionSelected(SettingsSection section) {
        this.section = section;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SectionSelected && ((SectionSelected) other).section == this.section;
    }

    @Override
    public int hashCode() {
        return this.section.hashCode();
    }
}
