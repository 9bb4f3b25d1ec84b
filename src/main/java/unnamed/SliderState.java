package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * A settings row's stepped slider: one stop per option, value is the selected option index.
 */
public final class SliderState {
    public final List options;
    public final int value;

    public SliderState(List options, int value) {
        this.options = options;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SliderState && Objects.equals(options, ((SliderState) other).options) && value == ((SliderState) other).value;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(options) * 31 + value;
    }
}
