package unnamed;

/**
 * What a panel shows (EmptyMessage is one).
 */
public interface PanelContent {
}
