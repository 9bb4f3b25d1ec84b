package unnamed;

import java.util.List;

/** The guide's part of the state, replaced as one: guide, timeline, its channels and title. */
public final class StateFragment {
    public final Guide first;
    public final TimeWindow second;
    public final List third;
    public final String fourth;

    public StateFragment(Guide first, TimeWindow second, List third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
