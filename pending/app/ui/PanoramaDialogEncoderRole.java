package app.ui;

import encoding.EncodingError;
import encoding.ObjectValueEncoder;
import encoding.ValueEncoder;
import payload.Payload;
import protobuf.ProtobufEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * The Firebase-encoders role of the first commit's PanoramaDialog (encode a Payload with the
 * protobuf encoder), moved here unchanged so that PanoramaDialog builds; nothing calls it. It waits
 * here, like protobuf/ and app/json/, until the encoder classes it names exist.
 */
public final class PanoramaDialogEncoderRole {
    public final Object target;
    public Object binding;
    public final Object owner;

    public PanoramaDialogEncoderRole(Object target, Object binding, Object owner) {
        this.target = target;
        this.binding = binding;
        this.owner = owner;
    }

    /**
     * target must be a map of encoders keyed by class, binding a second map, and owner the
     * fallback ObjectValueEncoder. Throws EncodingError when nothing is registered for Payload.
     */
    public void encode(Payload obj, ByteArrayOutputStream byteArrayOutputStream) throws IOException {

        ProtobufEncoder protobufEncoder = new ProtobufEncoder(
                byteArrayOutputStream,
                (Map) target,
                (Map) binding,
                (ObjectValueEncoder) owner
        );

        // The registered value must be an ObjectValueEncoder, or the cast fails.
        ValueEncoder encoder = (ObjectValueEncoder) ((Map) target).get(Payload.class);
        if (encoder != null) {
            encoder.encode(obj, protobufEncoder);
            return;
        }

        throw new EncodingError("No encoder for " + String.valueOf(Payload.class));
    }
}
