/*
 * Base for a binder stub that answers two transaction codes with values read from the concrete
 * subclass. Both branches cast this to BytesResponse, so every subclass must be one.
 */
package app.service;

import android.os.Parcel;

import app.common.BytesResponse;
import app.wrapper.BytesBuffer;
import app.marshal.ParcelUtils;

public abstract class AbstractStub extends com.google.android.gms.internal.cast.o_2 implements ServiceInterface {
    @Override
    public final boolean v(int i, Parcel parcel, Parcel parcel2) {
        // Code 1 replies with the bytes wrapped in a BytesBuffer, and code 2 replies with the int
        // value. Each reply writes the no-exception marker before the payload. Any other code
        // returns false, so the transaction counts as unhandled.
        switch (i) {
            case 1:
                byte[] bArr = ((BytesResponse) this).getBytes();
                BytesBuffer bVar = new BytesBuffer(bArr);
                parcel2.writeNoException();
                ParcelUtils.writeObject(parcel2, bVar);
                return true;
            case 2:
                int i2 = ((BytesResponse) this).value;
                parcel2.writeNoException();
                parcel2.writeInt(i2);
                return true;
            default:
                return false;
        }
    }

    public AbstractStub(String str, int i) {
        super(str, i);
    }
}
