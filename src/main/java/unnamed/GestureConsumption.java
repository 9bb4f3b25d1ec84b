package unnamed;

/** Whether a player gesture is left to the open fullscreen guide or handled by the player. */
public enum GestureConsumption {
    CONSUME_GUIDE_OPEN,
    PASS_TO_FULLSCREEN
}
