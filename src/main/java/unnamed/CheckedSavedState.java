/*
 * Saved view state that adds one checked flag to the superclass's state and parcels it as a single
 * byte.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class CheckedSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<CheckedSavedState> CREATOR = new SavedStateCreator(1);

    public boolean checked;

    public CheckedSavedState(Parcel parcel) {
        super(parcel);
        // The byte must be read after super's data, in the same order writeToParcel writes it, or
        // the flag would be taken from the wrong position.
        this.checked = parcel.readByte() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeByte((byte) (this.checked ? 1 : 0));
    }

    public CheckedSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
