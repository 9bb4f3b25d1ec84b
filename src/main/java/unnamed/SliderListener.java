package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A user's move of a settings slider to another stop sends that stop's action to the settings
 * store.
 */
public final class SliderListener {
    public final SliderState slider;
    public final Function1 store;
    public final List options;

    public SliderListener(SliderState slider, Function1 store, List options) {
        this.slider = slider;
        this.store = store;
        this.options = options;
    }

    public void onValueChange(SliderView view, float value, boolean fromUser) {
        int index = Math.round(value);
        if (!fromUser || index == this.slider.value || index < 0 || index >= this.options.size()) {
            return;
        }
        ChannelUpdate action = ((SliderOption) this.options.get(index)).action;
        if (action != null) {
            this.store.invoke(action);
        }
    }
}
