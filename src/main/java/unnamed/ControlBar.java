package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The actions of the player's control-bar buttons; ControlClickListener runs the one of its kind.
 * An unset action does nothing.
 */
public class ControlBar {

    public Function0 backAction;
    public Function0 previousAction;
    public Function0 playAction;
    public Function0 nextAction;
    public Function0 favoriteAction;
    public Function0 menuAction;
    public Function0 infoAction;
    public Function0 settingsAction;
}
