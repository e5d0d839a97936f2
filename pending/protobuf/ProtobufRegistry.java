/*
 * Collects per-class encoders for protobuf encoding. Registering a class as an object encoder
 * removes any value encoder for it, so the class ends up in only one map. Unmatched types use a
 * shared fallback writer.
 */
package protobuf;

import java.util.HashMap;

import app.json.MapEntryEncoder;
import encoding.ObjectWriter;
import encodingconfig.EncoderSetup;

public final class ProtobufRegistry implements EncoderSetup {
    public final HashMap objectEncoders = new HashMap<>();

    public final HashMap valueEncoders = new HashMap<>();

    public static final MapEntryEncoder FALLBACK_ENCODER = new MapEntryEncoder(2);

    public final MapEntryEncoder fallbackEncoder = FALLBACK_ENCODER;

    public final EncoderSetup registerEncoder(Class cls, ObjectWriter encoder) {
        this.objectEncoders.put(cls, encoder);
        this.valueEncoders.remove(cls);
        return this;
    }
}
