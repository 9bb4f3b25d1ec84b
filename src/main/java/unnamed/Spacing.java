package unnamed;

/** The guide rail's spacing, under the name GuideRail uses: a SpacingSpec. */
public class Spacing extends SpacingSpec {
    public Spacing(int horizontal, int vertical, int gap) {
        super(horizontal, vertical, gap);
    }
}
