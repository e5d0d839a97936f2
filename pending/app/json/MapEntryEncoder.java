/*
 * Acts as a fallback object encoder whose behaviour is fixed by kind. Kind 1 writes a Map.Entry as
 * two fields, key then value, through the context's add. Every other kind throws an
 * EncoderException.
 */
package app.json;

import encoding.EncoderException;
import encoding.ObjectTypeEncoder;
import encoding.ObjectWriteContext;
import protobuf.ProtobufWriter;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class MapEntryEncoder implements ObjectTypeEncoder {
    public final int kind;

    public MapEntryEncoder(int i) {
        kind = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        int i = kind;
        ObjectWriteContext context = (ObjectWriteContext) obj2;
        switch (i) {
            case 0:
                // For an anonymous or local class getCanonicalName returns null, so the message
                // then ends in null.
                throw new EncoderException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                Charset charset = ProtobufWriter.CHARSET;
                // With JsonEncoder as the context, each part goes through writeField, so a null
                // key or value follows ignoreNullValues.
                context.add(ProtobufWriter.KEY_DESCRIPTOR, entry.getKey());
                context.add(ProtobufWriter.VALUE_DESCRIPTOR, entry.getValue());
                return;
            default:
                throw new EncoderException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
