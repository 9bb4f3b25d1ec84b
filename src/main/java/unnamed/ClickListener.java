package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * A tap on a settings row sends the row's action to the settings store. Kind 0 is the row's
 * switch, which sends the row action; kind 1 is the card, which sends the row action or, when the
 * row has none, its secondary action.
 */
public final class ClickListener implements View.OnClickListener {
    public final SettingsItem item;
    public final Function1 store;
    public final int kind;

    public ClickListener(SettingsItem item, Function1 store, int kind) {
        this.item = item;
        this.store = store;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ChannelUpdate action;
        switch (this.kind) {
            case 0:
                action = this.item.defaultValue;
                break;
            case 1:
                action = this.item.defaultValue != null ? this.item.defaultValue : this.item.extra;
                break;
            default:
                throw new IllegalStateException("ClickListener kind " + this.kind);
        }
        if (action != null) {
            this.store.invoke(action);
        }
    }
}
