/*
 * Saves a wheel view's selected index and its min and max range, appended after the base view
 * state.
 */
package app.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import parcels.ParcelableCreator;

public final class WheelSavedState extends View.BaseSavedState {
    public int index;
    public int min;
    public int max;

    public WheelSavedState(Parcelable superState) {
        super(superState);
    }

    public WheelSavedState(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The fields are written in the order index, min, max, and any reader must take them back
        // in that order.
        super.writeToParcel(out, flags);
        out.writeInt(this.index);
        out.writeInt(this.min);
        out.writeInt(this.max);
    }

    @Override
    public String toString() {
        return "WheelView.SavedState{" +
                Integer.toHexString(System.identityHashCode(this)) +
                " index=" + this.index +
                " min=" + this.min +
                " max=" + this.max +
                "}";
    }

    /**
     * Creator that the framework uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<WheelSavedState> CREATOR = new ParcelableCreator(27);
}
