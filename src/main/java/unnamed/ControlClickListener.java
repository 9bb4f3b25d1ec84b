package unnamed;

import android.view.View;

/**
 * Kind picks the ControlBar action: 0 back, 1 previous, 2 play, 3 next, 4 favorite, 5 menu, 6
 * info. An unset action makes the click a no-op.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final int kind;
    public final ControlBar owner;

    public ControlClickListener(ControlBar controlBar, int i) {
        this.kind = i;
        this.owner = controlBar;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CloseListener closeListener = this.owner.backAction;
                if (closeListener != null) {
                    closeListener.invoke();
                }
                break;
            case 1:
                CloseListener closeListener2 = this.owner.previousAction;
                if (closeListener2 != null) {
                    closeListener2.invoke();
                }
                break;
            case 2:
                CloseListener closeListener3 = this.owner.playAction;
                if (closeListener3 != null) {
                    closeListener3.invoke();
                }
                break;
            case 3:
                CloseListener closeListener4 = this.owner.nextAction;
                if (closeListener4 != null) {
                    closeListener4.invoke();
                }
                break;
            case 4:
                CloseListener closeListener5 = this.owner.favoriteAction;
                if (closeListener5 != null) {
                    closeListener5.invoke();
                }
                break;
            case 5:
                CloseListener closeListener6 = this.owner.menuAction;
                if (closeListener6 != null) {
                    closeListener6.invoke();
                }
                break;
            case 6:
                CloseListener closeListener7 = this.owner.infoAction;
                if (closeListener7 != null) {
                    closeListener7.invoke();
                }
                break;
            // Every other kind, including negative values, runs the settings action.
            default:
                CloseListener closeListener8 = this.owner.settingsAction;
                if (closeListener8 != null) {
                    closeListener8.invoke();
                }
                break;
        }
    }
}
