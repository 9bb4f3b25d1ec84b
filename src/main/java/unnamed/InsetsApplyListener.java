package unnamed;

import android.view.View;

/** Applies window insets to a view and returns what is left (androidx OnApplyWindowInsetsListener). */
public interface InsetsApplyListener {

    WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets);
}
