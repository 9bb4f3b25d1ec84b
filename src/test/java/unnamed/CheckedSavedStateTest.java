package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckedSavedStateTest {

    private static CheckedSavedState roundTrip(boolean checked) {
        CheckedSavedState state = new CheckedSavedState(View.BaseSavedState.EMPTY_STATE);
        state.checked = checked;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CheckedSavedState restored = CheckedSavedState.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return restored;
    }

    @Test
    public void checkedSurvivesTheParcel() {
        assertTrue(roundTrip(true).checked);
        assertFalse(roundTrip(false).checked);
    }
}
