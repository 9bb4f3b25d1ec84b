package unnamed;

import android.view.View;

/**
 * Click handler of the settings pane. Kind 4, the header's back button, acts as a back press on
 * the pane: an open detail closes, a form screen asks the controller to go back within settings,
 * and the settings home asks it to exit settings.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final SettingsPaneView pane;

    public ClickHandler(int kind, SettingsPaneView pane) {
        this.kind = kind;
        this.pane = pane;
    }

    @Override
    public void onClick(View view) {
        if (this.kind != 4) {
            throw new IllegalStateException("ClickHandler kind " + this.kind);
        }
        SettingsPaneView pane = this.pane;
        switch (pane.resolveBack(pane.state)) {
            case CLOSE_DETAIL:
                pane.detailOpen = false;
                if (pane.state != null) {
                    pane.bind(pane.state, pane.language);
                }
                break;
            case REQUEST_PANE_BACK:
                pane.backListener.invoke();
                break;
            default:
                pane.exitListener.invoke();
                break;
        }
    }
}
