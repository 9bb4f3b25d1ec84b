package unnamed;

import android.content.Context;
import android.widget.Checkable;

/**
 * Stand-in for a checkable Material Components MaterialButton used as a tab (not served). A
 * click inside a TabToggleGroup goes through the group, which applies single selection.
 */
public class TabButton extends ActionButton implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    public boolean checked;

    public TabButton(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        if (getParent() instanceof TabToggleGroup) {
            ((TabToggleGroup) getParent()).onButtonClicked(this);
        } else {
            toggle();
        }
        return super.performClick();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
