/*
 * Writes one bare scalar: kind 0 casts the object to String for addString, and any other kind
 * casts it to Boolean for addBoolean, so a mismatched type raises ClassCastException.
 */
package app.json;

import encoding.ScalarEncoder;
import encoding.ScalarWriteContext;

import java.io.IOException;

public final class ValueEncoder implements ScalarEncoder {
    public final int kind;

    public ValueEncoder(int i) {
        kind = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (kind) {
            case 0:
                ScalarWriteContext value = (ScalarWriteContext) obj2;
                value.addString((String) obj);
                return;
            default:
                ScalarWriteContext value2 = (ScalarWriteContext) obj2;
                value2.addBoolean(((Boolean) obj).booleanValue());
                return;
        }
    }
}
