package unnamed;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/** The overflow ("more") button of an action menu; it opens its menu. */
public class OverflowButton extends AppCompatImageView {
    public final OverflowMenu menu;

    public OverflowButton(Context context, OverflowMenu menu) {
        super(context, null, androidx.appcompat.R.attr.actionOverflowButtonStyle);
        this.menu = menu;
    }
}
