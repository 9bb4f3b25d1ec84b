package unnamed;

/**
 * One menu panel of the window decor, by feature id.
 */
public class PanelState {

    public final int featureId;
    public MenuModel menu;
    public boolean open;

    public PanelState(int featureId) {
        this.featureId = featureId;
    }
}
