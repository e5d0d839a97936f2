/*
 * Parcelable holder of extras, an item array, a sequence number and a nested ParcelableConfig,
 * written as numbered fields inside one object header.
 */
package app.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.common.ItemParcel;
import app.creator.ParcelCreator;
import app.safeparcel.ParcelableBase;
import app.util.ViewFinder;

public final class BundleParcel extends ParcelableBase {
    public static final Parcelable.Creator<BundleParcel> CREATOR = new ParcelCreator(8);
    public Bundle extras;
    public ItemParcel[] items;
    public int sequence;
    public ParcelableConfig config;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here must reach finishObjectHeader, so the two calls bracket all four
        // field writes. The sequence int is written with a raw writeInt, so it needs its own
        // header declaring size 4.
        int a = ViewFinder.beginObjectHeader(parcel, 20293);
        ViewFinder.writeBundle(parcel, 1, this.extras);
        ViewFinder.writeTypedArray(parcel, 2, this.items, flags);
        ViewFinder.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.sequence);
        ViewFinder.writeParcelable(parcel, 4, this.config, flags);
        ViewFinder.finishObjectHeader(parcel, a);
    }
}
