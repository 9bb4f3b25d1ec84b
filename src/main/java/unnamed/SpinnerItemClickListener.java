package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item clicks in a spinner's drop-down. Kind 0: select the item on the spinner, report the click
 * to the spinner's listener, then close the popup.
 */
public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {

    public final int kind;
    public final SpinnerPopup popup;

    public SpinnerItemClickListener(int kind, SpinnerPopup popup) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.kind != 0) {
            throw new IllegalStateException("Unknown kind " + this.kind);
        }
        CompatSpinner spinner = this.popup.spinner;
        spinner.setSelection(position);
        if (spinner.getOnItemClickListener() != null) {
            spinner.performItemClick(view, position, this.popup.adapter.getItemId(position));
        }
        this.popup.dismiss();
    }
}
