package unnamed;

/**
 * The actions of the player's control-bar buttons; ControlClickListener runs the one of its kind.
 * An unset action does nothing.
 */
public class ControlBar {

    public CloseListener backAction;
    public CloseListener previousAction;
    public CloseListener playAction;
    public CloseListener nextAction;
    public CloseListener favoriteAction;
    public CloseListener menuAction;
    public CloseListener infoAction;
    public CloseListener settingsAction;
}
