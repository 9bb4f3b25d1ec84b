/*
 * Serves as the single click listener type for a ControlBar's buttons, with kind picking which of
 * the owner's action fields a click runs. Kinds 0 to 6 run back, previous, play, next, favorite,
 * menu and info. Any other value, including negatives, runs settingsAction. Actions are read from
 * the owner at click time, so actions reassigned after wiring take effect.
 */
package unnamed;

import android.view.View;

public final class ControlClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; each button gets its own instance carrying its kind.
     */
    public final int kind;
    public final ControlBar owner;

    public ControlClickListener(ControlBar owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Each case reads its action fresh and skips it when null, so a click on a button with no
        // action set does nothing.
        switch (this.kind) {
            case 0:
                CloseListener backAction = this.owner.backAction;
                if (backAction != null) {
                    backAction.invoke();
                }
                break;
            case 1:
                CloseListener previousAction = this.owner.previousAction;
                if (previousAction != null) {
                    previousAction.invoke();
                }
                break;
            case 2:
                CloseListener playAction = this.owner.playAction;
                if (playAction != null) {
                    playAction.invoke();
                }
                break;
            case 3:
                CloseListener nextAction = this.owner.nextAction;
                if (nextAction != null) {
                    nextAction.invoke();
                }
                break;
            case 4:
                CloseListener favoriteAction = this.owner.favoriteAction;
                if (favoriteAction != null) {
                    favoriteAction.invoke();
                }
                break;
            case 5:
                CloseListener menuAction = this.owner.menuAction;
                if (menuAction != null) {
                    menuAction.invoke();
                }
                break;
            case 6:
                CloseListener infoAction = this.owner.infoAction;
                if (infoAction != null) {
                    infoAction.invoke();
                }
                break;
            // The fallback catches every unmatched kind, not only 7, so a wrong kind silently
            // becomes a settings click.
            default:
                CloseListener settingsAction = this.owner.settingsAction;
                if (settingsAction != null) {
                    settingsAction.invoke();
                }
                break;
        }
    }
}
