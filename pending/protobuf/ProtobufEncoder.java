/*
 * Writes objects as protocol buffer wire-format bytes into output. Each field's number and integer
 * form come from the Protobuf annotation on its FieldSpec. encodeValue dispatches on the value's
 * runtime type to varint, fixed-width or length-delimited writes, to per-class encoders, or to the
 * fallback encoder. Nested messages go through encodeNestedObject, which briefly swaps output for
 * a counting stream to learn the length prefix, so output is shared state during any call. The add
 * methods are the callbacks that encoders use, and they omit zero and empty values.
 */
package protobuf;

import cast.MultiTaskHolder;

import app.json.MapEntryEncoder;

import encoding.BaseEncoder;
import encoding.EncoderContext;
import encoding.EncodingError;
import encoding.FieldSpec;
import encoding.ObjectWriter;
import encoding.ValueWriter;

import protoconfig.TagAnnotationBuilder;

import protoenum.TaggedEnum;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class ProtobufEncoder implements EncoderContext {
    /**
     * Fails with EncodingError when the descriptor carries no Protobuf annotation.
     */
    public static int getTag(FieldSpec fieldDescriptor) {
        ProtobufAnnotation protoAnnotation = (ProtobufAnnotation) (Annotation) fieldDescriptor.annotations.get(ProtobufAnnotation.class);
        if (protoAnnotation == null) {
            throw new EncodingError("Field has no @Protobuf config");
        }
        return ((ProtobufConfig) protoAnnotation).tag;
    }

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static final FieldSpec KEY_DESCRIPTOR;

    static {
        // Key and value descriptors for map entries, fixed at field numbers 1 and 2.
        MultiTaskHolder keyFieldBuilder = new MultiTaskHolder("key");
        TagAnnotationBuilder fieldAnnotationBuilder = TagAnnotationBuilder.create();
        fieldAnnotationBuilder.tag = 1;
        keyFieldBuilder.registerTypeAdapter(fieldAnnotationBuilder.build());
        KEY_DESCRIPTOR = keyFieldBuilder.buildRequestInfo();
    }

    public static final FieldSpec VALUE_DESCRIPTOR;

    static {
        MultiTaskHolder valueFieldBuilder = new MultiTaskHolder("value");
        TagAnnotationBuilder fieldAnnotationBuilder = TagAnnotationBuilder.create();
        fieldAnnotationBuilder.tag = 2;
        valueFieldBuilder.registerTypeAdapter(fieldAnnotationBuilder.build());
        VALUE_DESCRIPTOR = valueFieldBuilder.buildRequestInfo();
    }

    /**
     * Writer given each Map.Entry when a map value is encoded.
     */
    public static final MapEntryEncoder DEFAULT_CONFIG = new MapEntryEncoder(1);

    /**
     * Not final because encodeNestedObject points it at a counting stream during its measuring
     * pass.
     */
    public OutputStream output;

    public final Map objectEncoders;

    public final Map valueEncoders;

    public final ObjectWriter fallbackEncoder;

    public ProtobufEncoder(ByteArrayOutputStream byteArrayOutputStream, Map objectEncoders, Map valueEncoders, ObjectWriter fallbackEncoder) {
        this.output = byteArrayOutputStream;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    @Override
    public final EncoderContext add(FieldSpec fieldDescriptor, Object obj) throws IOException {
        encodeValue(fieldDescriptor, obj, true);
        return this;
    }

    @Override
    public final EncoderContext add(FieldSpec fieldDescriptor, long j) throws IOException {
        encodeLong(fieldDescriptor, j, true);
        return this;
    }

    public final void encodeInt(FieldSpec descriptor, int i, boolean skipDefault) throws IOException {
        // With skipDefault set, zero writes nothing, not even the key. The key is tag << 3 with
        // the wire type in the low three bits, so tag 3 as a plain varint gives key 24.
        if (!skipDefault || i != 0) {
            ProtobufAnnotation annotation = (ProtobufAnnotation) (Annotation) descriptor.annotations.get(ProtobufAnnotation.class);
            if (annotation == null) {
                throw new EncodingError("Field has no @Protobuf config");
            }
            ProtobufConfig protobufConfig = (ProtobufConfig) annotation;
            int ordinal = protobufConfig.intEncoding.ordinal();
            // Ordinal 0 writes a plain varint, which takes five bytes for a negative int. Ordinal
            // 1 uses ZigZag, ordinal 2 writes wire type 5 and four little-endian bytes, and other
            // ordinals write nothing.
            if (ordinal == 0) {
                writeVarint32(protobufConfig.tag << 3);
                writeVarint32(i);
            } else if (ordinal != 1) {
                if (ordinal == 2) {
                    writeVarint32((protobufConfig.tag << 3) | 5);
                    this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(i).array());
                }
            } else {
                // ZigZag encoding
                writeVarint32(protobufConfig.tag << 3);
                // ZigZag keeps small magnitudes short: 0 maps to 0, -1 to 1, 1 to 2 and -2 to 3;
                // for -1 the result is (-1) ^ (-2) = 1.
                writeVarint32((i >> 31) ^ (i << 1));
            }
        }
    }

    public final void encodeLong(FieldSpec descriptor, long j, boolean skipDefault) throws IOException {
        if (!skipDefault || j != 0) {
            ProtobufAnnotation annotation = (ProtobufAnnotation) (Annotation) descriptor.annotations.get(ProtobufAnnotation.class);
            if (annotation == null) {
                throw new EncodingError("Field has no @Protobuf config");
            }
            ProtobufConfig protobufConfig = (ProtobufConfig) annotation;
            int ordinal = protobufConfig.intEncoding.ordinal();
            // Same scheme as encodeInt, except that the fixed form uses wire type 1 with eight
            // bytes and ZigZag shifts by 63.
            if (ordinal == 0) {
                writeVarint32(protobufConfig.tag << 3);
                writeVarint64(j);
            } else if (ordinal != 1) {
                if (ordinal == 2) {
                    writeVarint32((protobufConfig.tag << 3) | 1);
                    this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(j).array());
                }
            } else {
                // ZigZag encoding
                writeVarint32(protobufConfig.tag << 3);
                writeVarint64((j >> 63) ^ (j << 1));
            }
        }
    }

    public final void encodeValue(FieldSpec descriptor, Object obj, boolean skipDefault) throws IOException {
        // Null writes nothing. Double and Float are tested before the general Number branch, which
        // would send them through longValue and drop the fraction.
        if (obj != null) {
            if (obj instanceof CharSequence) {
                CharSequence charSequence = (CharSequence) obj;
                if (!skipDefault || charSequence.length() != 0) {
                    // Wire type 2 writes the key, the UTF-8 byte count, then the bytes; "hé" is
                    // two characters but three bytes.
                    writeVarint32((getTag(descriptor) << 3) | 2);
                    byte[] bytes = charSequence.toString().getBytes(UTF_8);
                    writeVarint32(bytes.length);
                    this.output.write(bytes);
                }
            } else if (obj instanceof Collection) {
                Iterator it = ((Collection) obj).iterator();
                while (it.hasNext()) {
                    // Each element becomes its own field with the same tag. Passing false keeps
                    // zero or empty elements, while null elements still write nothing.
                    encodeValue(descriptor, it.next(), false);
                }
            } else if (obj instanceof Map) {
                Iterator it2 = ((Map) obj).entrySet().iterator();
                while (it2.hasNext()) {
                    encodeNestedObject(DEFAULT_CONFIG, descriptor, (Map.Entry) it2.next(), false);
                }
            } else if (obj instanceof Double) {
                double doubleValue = ((Double) obj).doubleValue();
                if (!skipDefault || doubleValue != 0.0d) {
                    writeVarint32((getTag(descriptor) << 3) | 1);
                    this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
                }
            } else if (obj instanceof Float) {
                float floatValue = ((Float) obj).floatValue();
                if (!skipDefault || floatValue != 0.0f) {
                    writeVarint32((getTag(descriptor) << 3) | 5);
                    this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
                }
            } else if (obj instanceof Number) {
                // Any other Number, such as Integer or Long, goes through longValue and
                // encodeLong.
                encodeLong(descriptor, ((Number) obj).longValue(), skipDefault);
            } else if (obj instanceof Boolean) {
                // Booleans become 1 or 0, so false is dropped when skipDefault is set.
                encodeInt(descriptor, ((Boolean) obj).booleanValue() ? 1 : 0, skipDefault);
            } else if (obj instanceof byte[]) {
                byte[] byteArray = (byte[]) obj;
                if (!skipDefault || byteArray.length != 0) {
                    writeVarint32((getTag(descriptor) << 3) | 2);
                    writeVarint32(byteArray.length);
                    this.output.write(byteArray);
                }
            } else {
                // Lookup uses the exact runtime class, so a subclass does not match its parent's
                // entry. Object encoders win over value encoders, which win over enum handling and
                // the fallback.
                ObjectWriter objectEncoder = (ObjectWriter) this.objectEncoders.get(obj.getClass());
                if (objectEncoder != null) {
                    encodeNestedObject(objectEncoder, descriptor, obj, skipDefault);
                    return;
                }
                BaseEncoder valueEncoder = (ValueWriter) valueEncoders.get(obj.getClass());
                if (valueEncoder != null) {
                    // The shared valueContext is reset with this field and skipDefault before each
                    // handoff.
                    ValueContext valueContext = this.valueContext;
                    valueContext.encoded = false;
                    valueContext.field = descriptor;
                    valueContext.skipDefault = skipDefault;
                    valueEncoder.encode(obj, valueContext);
                } else {
                    // Both enum forms force skipDefault to true, so number 0 or ordinal 0 is never
                    // written, whatever the argument.
                    if (obj instanceof IntEnumWrapper) {
                        encodeInt(descriptor, ((TaggedEnum) ((IntEnumWrapper) obj)).number, true);
                    } else if (obj instanceof Enum) {
                        encodeInt(descriptor, ((Enum) obj).ordinal(), true);
                    } else {
                        encodeNestedObject(this.fallbackEncoder, descriptor, obj, skipDefault);
                    }
                }
            }
        }
    }

    public final void encodeNestedObject(ObjectWriter encoder, FieldSpec descriptor, Object obj, boolean skipDefault) throws IOException {
        ObjectWriter currentEncoder = encoder;
        Object value = obj;
        long size = 0;
        // First pass only measures the encoded length.
        CountingOutputStream outputStream = new CountingOutputStream();
        outputStream.count = size;
        try {
            OutputStream outputStream2 = this.output;
            this.output = outputStream;
            // The finally block restores the real stream even if the encoder throws.
            try {
                currentEncoder.encode(value, this);
            } finally {
                this.output = outputStream2;
            }
            size = outputStream.count;
        } catch (Throwable error) {
            try {
                outputStream.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        outputStream.close();
        // A body of zero bytes is omitted only when skipDefault is set; otherwise the key and a
        // zero length are still written.
        if (skipDefault && size == 0) {
            return;
        }
        writeVarint32((getTag(descriptor) << 3) | 2);
        writeVarint64(size);
        // The encoder runs twice, so both passes must produce the same bytes, and each nesting
        // level repeats the measuring pass for its children.
        currentEncoder.encode(value, this);
    }

    public final void writeVarint32(int v) throws IOException {
        // Writes seven bits per byte, low bits first, with the high bit set while more bytes
        // follow; v & -128 tests for bits above the low seven. For example, 300 becomes 0xAC 0x02.
        while ((v & -128) != 0) {
            this.output.write((v & 127) | 128);
            // The unsigned shift makes negative values finish, after five bytes here and ten in
            // writeVarint64.
            v >>>= 7;
        }
        this.output.write(v & 127);
    }

    public final void writeVarint64(long v) throws IOException {
        while ((v & -128) != 0) {
            this.output.write((((int) v) & 127) | 128);
            v >>>= 7;
        }
        this.output.write(((int) v) & 127);
    }

    /**
     * One context reused by every value-encoder call.
     */
    public final ValueContext valueContext = new ValueContext(this);

}
