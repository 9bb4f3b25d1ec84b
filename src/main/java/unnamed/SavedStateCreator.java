package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creators by kind. 1: CheckedSavedState.
 */
public final class SavedStateCreator implements Parcelable.Creator<CheckedSavedState> {

    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public CheckedSavedState createFromParcel(Parcel parcel) {
        if (this.kind != 1) {
            throw new IllegalStateException("Unknown kind " + this.kind);
        }
        return new CheckedSavedState(parcel);
    }

    @Override
    public CheckedSavedState[] newArray(int size) {
        if (this.kind != 1) {
            throw new IllegalStateException("Unknown kind " + this.kind);
        }
        return new CheckedSavedState[size];
    }
}
