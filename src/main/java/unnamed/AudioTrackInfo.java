package unnamed;

import java.util.Objects;

/** One audio track as listed to the user: its label and where it sits in the player's groups. */
public final class AudioTrackInfo {
    public final AudioSample sample;
    public final String label;
    public final int groupIndex;
    public final int trackIndex;

    public AudioTrackInfo(AudioSample sample, String label, int groupIndex, int trackIndex) {
        this.sample = sample;
        this.label = label;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }

    /** "label · 6ch · codecs": the label, else the language, else "Audio", then what is known. */
    public static String buildLabel(Integer channels, String label, String language, String codecs) {
        StringBuilder text = new StringBuilder(label != null ? label : language != null ? language : "Audio");
        if (channels != null) text.append(" · ").append(channels).append("ch");
        if (codecs != null) text.append(" · ").append(codecs);
        return text.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AudioTrackInfo)) return false;
        AudioTrackInfo t = (AudioTrackInfo) o;
        return Objects.equals(sample, t.sample) && Objects.equals(label, t.label) && groupIndex == t.groupIndex && trackIndex == t.trackIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sample, label, groupIndex, trackIndex);
    }
}
