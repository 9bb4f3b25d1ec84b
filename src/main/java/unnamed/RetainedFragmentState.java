package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;

/** The fragments a fragment manager keeps across configuration changes, in the activity's model store. */
public class RetainedFragmentState extends ViewModel {
    public static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.NewInstanceFactory();
    public final HashMap retainedFragments = new HashMap();
}
