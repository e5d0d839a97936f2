/*
 * Parcelable bundle of a ConfigState header, two flags, two int arrays and a count, written as six
 * numbered fields. BundleParcel writes it as its field 4.
 */
package app.service;

import android.os.Parcel;
import android.os.Parcelable;

import app.creator.ParcelCreator;
import app.safeparcel.ParcelableBase;
import app.util.ViewFinder;

public final class ParcelableConfig extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableConfig> CREATOR = new ParcelCreator(9);

    public final ConfigState header;
    public final boolean enabled;
    public final boolean active;
    public final int[] ids;
    public final int count;
    public final int[] extraIds;


    /**
     * The arrays are stored as given, not copied, so later changes by the caller alter what gets
     * written.
     */
    public ParcelableConfig(ConfigState state, boolean z, boolean z2, int[] iArr, int i, int[] iArr2) {
        this.header = state;
        this.enabled = z;
        this.active = z2;
        this.ids = iArr;
        this.count = i;
        this.extraIds = iArr2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Each boolean goes out as an int, 1 or 0, behind a 4-byte header; for example, enabled =
        // true writes 1 in field 2. The nested header and both arrays get their headers from the
        // helper calls. The value from beginObjectHeader closes the object after field 6.
        int a = ViewFinder.beginObjectHeader(parcel, 20293);
        ViewFinder.writeParcelable(parcel, 1, this.header, i);
        ViewFinder.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ViewFinder.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.active ? 1 : 0);
        int[] iArr = this.ids;
        ViewFinder.writeIntArray(parcel, 4, iArr);
        ViewFinder.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.count);
        ViewFinder.writeIntArray(parcel, 6, this.extraIds);
        ViewFinder.finishObjectHeader(parcel, a);
    }
}
