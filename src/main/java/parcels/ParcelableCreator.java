package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.widget.WheelSavedState;

/**
 * Parcelable.Creator picked by kind. Kind 27 restores a WheelView's saved state: the super state,
 * then index, min and max in the order WheelSavedState writes them.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        WheelSavedState state = new WheelSavedState(in);
        state.index = in.readInt();
        state.min = in.readInt();
        state.max = in.readInt();
        return state;
    }

    @Override
    public Object[] newArray(int size) {
        return new WheelSavedState[size];
    }
}
