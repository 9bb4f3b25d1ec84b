package unnamed;

import java.util.Objects;

/**
 * One stop of a settings slider: its label and the action sent when the slider lands on it.
 */
public final class SliderOption {
    public final String label;
    public final ChannelUpdate action;

    public SliderOption(String label, ChannelUpdate action) {
        this.label = label;
        this.action = action;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SliderOption && Objects.equals(label, ((SliderOption) other).label) && Objects.equals(action, ((SliderOption) other).action);
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, action);
    }
}
