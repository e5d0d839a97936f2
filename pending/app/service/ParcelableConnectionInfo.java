/*
 * Immutable parcelable record of three int codes, a start and an end time, a title, a message, a
 * retry count and flags, written as nine numbered fields.
 */
package app.service;

import android.os.Parcel;
import android.os.Parcelable;

import app.creator.ParcelCreator;
import app.safeparcel.ParcelableBase;
import app.util.ViewFinder;

public final class ParcelableConnectionInfo extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableConnectionInfo> CREATOR = new ParcelCreator(3);

    public final int code;
    public final int subCode;
    public final int level;
    public final long startTime;
    public final long endTime;
    public final String title;
    public final String message;
    public final int retryCount;
    public final int flags;

    /**
     * Parameters map in order to fields 1 through 9 of the written layout.
     */
    public ParcelableConnectionInfo(int i, int i2, int i3, long j, long j2, String str, String str2, int i4, int i5) {
        this.code = i;
        this.subCode = i2;
        this.level = i3;
        this.startTime = j;
        this.endTime = j2;
        this.title = str;
        this.message = str2;
        this.retryCount = i4;
        this.flags = i5;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Each primitive gets an explicit header giving its byte size before the raw write: 4 for
        // the ints and 8 for the two longs. Strings go through writeString instead. The parameter
        // named flags shadows the field, so this.flags is what field 9 writes. The value from
        // beginObjectHeader must reach finishObjectHeader after the last field.
        int a = ViewFinder.beginObjectHeader(parcel, 20293);
        ViewFinder.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ViewFinder.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.subCode);
        ViewFinder.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.level);
        ViewFinder.writeHeader(parcel, 4, 8);
        parcel.writeLong(this.startTime);
        ViewFinder.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.endTime);
        ViewFinder.writeString(parcel, 6, this.title);
        ViewFinder.writeString(parcel, 7, this.message);
        ViewFinder.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.retryCount);
        ViewFinder.writeHeader(parcel, 9, 4);
        parcel.writeInt(this.flags);
        ViewFinder.finishObjectHeader(parcel, a);
    }
}
