package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * The list inside a DropDownPopup; the selection highlight can be hidden (touch mode).
 */
public class DropDownList extends ListView {

    public boolean listSelectionHidden;

    public DropDownList(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
        setSelector(hidden ? new android.graphics.drawable.ColorDrawable(0) : getResources().getDrawable(android.R.drawable.list_selector_background, null));
    }
}
