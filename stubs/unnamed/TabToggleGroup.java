package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for Material Components' MaterialButtonToggleGroup (not served): a LinearLayout of
 * TabButtons. With single selection a checked button unchecks the others; with selection
 * required the last checked button can't be unchecked by a click.
 */
public class TabToggleGroup extends LinearLayout {
    public boolean singleSelection;
    public boolean selectionRequired;

    public TabToggleGroup(Context context) {
        super(context);
    }

    public void setSingleSelection(boolean singleSelection) {
        this.singleSelection = singleSelection;
    }

    public void setSelectionRequired(boolean selectionRequired) {
        this.selectionRequired = selectionRequired;
    }

    /** Called by a TabButton click: toggles it under the group's selection rules. */
    public void onButtonClicked(TabButton button) {
        if (button.isChecked()) {
            if (!selectionRequired || checkedCount() > 1) {
                button.setChecked(false);
            }
            return;
        }
        button.setChecked(true);
        if (singleSelection) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != button && child instanceof TabButton) {
                    ((TabButton) child).setChecked(false);
                }
            }
        }
    }

    private int checkedCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TabButton && ((TabButton) child).isChecked()) {
                count++;
            }
        }
        return count;
    }
}
