package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for Material Components' EndCompoundLayout (not served): the row at the end of a text
 * field that holds the end icon, inside its InputLayout.
 */
public class EndIconContainer extends LinearLayout {

    public final InputLayout textInputLayout;
    public final CheckableImageButton endIconView;

    public EndIconContainer(Context context, InputLayout textInputLayout) {
        super(context);
        this.textInputLayout = textInputLayout;
        this.endIconView = new CheckableImageButton(context, null);
        addView(this.endIconView);
    }

    /** Redraws the end icon for its current state; always=true also forces a layout pass. */
    public void updateEndIcon(boolean always) {
        this.endIconView.refreshDrawableState();
        if (always) {
            this.endIconView.requestLayout();
        }
    }
}
