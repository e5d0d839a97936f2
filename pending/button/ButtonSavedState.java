/*
 * Keeps a button's checked flag on top of the parent saved state, written as int 1 or 0 after the
 * parent part and read back in that same order.
 */
package button;

import android.os.Parcel;
import android.os.Parcelable;

import appcompat.SavedStateCreator;
import customview.ParcelableSavedState;

public final class ButtonSavedState extends ParcelableSavedState {

    public static final Parcelable.Creator<ButtonSavedState> CREATOR = new SavedStateCreator(8);

    public boolean checked;

    public ButtonSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);

        if (loader == null) {
            ButtonSavedState.class.getClassLoader();
        }
        checked = in.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The parent part goes first and the flag after it, which matches the order the Parcel
        // constructor reads in.
        out.writeParcelable(superState, flags);

        out.writeInt(checked ? 1 : 0);
    }

    public ButtonSavedState(Parcelable superState) {
        super(superState);
    }
}
