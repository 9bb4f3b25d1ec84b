package unnamed;

/**
 * Stand-in for Material Components' CustomEndIconDelegate (not served): the end icon the app
 * sets itself; it adds nothing to EndIconDelegate.
 */
public class CustomIconDelegate extends EndIconDelegate {

    public CustomIconDelegate(EndIconContainer container) {
        super(container);
    }
}
