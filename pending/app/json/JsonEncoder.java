/*
 * Streams Java values as JSON through an Android JsonWriter over the given BufferedWriter, picking
 * a form for each value in writeValue. Named values go through writeField, which writes the name
 * and then the value, while collections, maps and arrays recurse into writeValue for their
 * elements. A class with a registered ObjectTypeEncoder becomes a JSON object whose fields that
 * encoder adds back through this same instance with add or addLong. A registered ScalarEncoder
 * writes one bare value through addString or addBoolean. Since the encoder is both write contexts,
 * every nested call shares one writer and its current nesting.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import encoding.EncoderException;
import encoding.FieldInfo;
import encoding.ObjectTypeEncoder;
import encoding.ObjectWriteContext;
import encoding.ScalarEncoder;
import encoding.ScalarWriteContext;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonEncoder implements ObjectWriteContext, ScalarWriteContext {
    /**
     * Keyed by exact runtime class, and each encoder here fills the inside of a JSON object whose
     * braces writeValue supplies.
     */
    public final Map objectEncoders;
    public final boolean open;
    /**
     * Keyed by exact runtime class, and each encoder here writes one bare value with no braces
     * around it.
     */
    public final Map valueEncoders;
    /**
     * Called for any non-null, non-array value that no earlier check in writeValue claims, again
     * inside braces that writeValue supplies.
     */
    public final ObjectTypeEncoder fallbackEncoder;
    /**
     * When true, a null field is left out entirely, name included; when false it is written as the
     * name followed by null.
     */
    public final boolean ignoreNullValues;
    public final JsonWriter writer;

    public JsonEncoder(BufferedWriter bufferedWriter, HashMap hashMap, HashMap hashMap2, MapEntryEncoder mapEntryEncoder, boolean z) {
        this.open = true;
        this.writer = new JsonWriter(bufferedWriter);
        this.objectEncoders = hashMap;
        this.valueEncoders = hashMap2;
        this.fallbackEncoder = mapEntryEncoder;
        this.ignoreNullValues = z;
    }

    @Override
    public final ObjectWriteContext add(FieldInfo fieldInfo, Object obj) throws IOException {
        return writeField(obj, fieldInfo.name);
    }

    /**
     * addString and addBoolean write a value without a name, so they fit only where the writer
     * expects a value, such as right after a name or inside an array.
     */
    @Override
    public final ScalarWriteContext addString(String str) throws IOException {
        checkOpen();
        writer.value(str);
        return this;
    }

    @Override
    public final ScalarWriteContext addBoolean(boolean z) throws IOException {
        checkOpen();
        writer.value(z);
        return this;
    }

    @Override
    public final ObjectWriteContext addLong(FieldInfo fieldInfo, long j) throws IOException {
        String str = fieldInfo.name;
        checkOpen();
        JsonWriter jsonWriter = writer;
        // A long can't be null, so the name is always written here, whatever ignoreNullValues
        // says.
        jsonWriter.name(str);
        checkOpen();
        jsonWriter.value(j);
        return this;
    }

    public final void checkOpen() {
        if (!open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    /**
     * For a field named a, a null value writes nothing when ignoreNullValues is true and "a":null
     * when it is false; a non-null value becomes "a": followed by whatever writeValue picks.
     */
    public final JsonEncoder writeField(Object obj, String str) throws IOException {
        if (ignoreNullValues) {
            if (obj != null) {
                checkOpen();
                JsonWriter jsonWriter = writer;
                jsonWriter.name(str);
                writeValue(obj);
            }
            return this;
        }
        checkOpen();
        JsonWriter jsonWriter2 = writer;
        jsonWriter2.name(str);
        if (obj == null) {
            jsonWriter2.nullValue();
            return this;
        }
        return writeValue(obj);
    }

    public final JsonEncoder writeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = writer;
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        // Order decides the form: any Number is written as a JSON number before the encoder maps
        // are consulted, so an encoder registered for a Number class is never used here.
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        }
        int i = 0;
        if (!obj.getClass().isArray()) {
            // Elements are written in iteration order, and a null element becomes null whatever
            // ignoreNullValues says.
            if (obj instanceof Collection) {
                jsonWriter.beginArray();
                for (Object obj2 : (Collection) obj) {
                    writeValue(obj2);
                }
                jsonWriter.endArray();
                return this;
            }
            if (obj instanceof Map) {
                jsonWriter.beginObject();
                Map map = (Map) obj;
                // Entries go through writeField, so a null map value follows ignoreNullValues just
                // like an object field.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Object key = entry.getKey();
                    try {
                        writeField(entry.getValue(), (String) key);
                    } catch (ClassCastException e) {
                        throw new EncoderException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                    }
                }
                jsonWriter.endObject();
                return this;
            }
            Class<?> cls = obj.getClass();
            // The lookup matches the exact class, so a subclass of a registered type falls through
            // to the later checks.
            ObjectTypeEncoder objectEncoder = (ObjectTypeEncoder) objectEncoders.get(cls);
            if (objectEncoder != null) {
                jsonWriter.beginObject();
                objectEncoder.encode(obj, this);
                jsonWriter.endObject();
                return this;
            }
            ScalarEncoder valueEncoder = (ScalarEncoder) valueEncoders.get(obj.getClass());
            if (valueEncoder != null) {
                valueEncoder.encode(obj, this);
                return this;
            }
            if (obj instanceof Enum) {
                String name = ((Enum) obj).name();
                checkOpen();
                jsonWriter.value(name);
                return this;
            }
            // A String or Boolean with no registered encoder also lands here, because no earlier
            // check matches it.
            jsonWriter.beginObject();
            fallbackEncoder.encode(obj, this);
            jsonWriter.endObject();
            return this;
        }
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            checkOpen();
            // Flag 2 is Base64.NO_WRAP, so the whole byte array becomes one JSON string with no
            // line breaks.
            jsonWriter.value(Base64.encodeToString(bArr, 2));
            return this;
        }
        // The primitive arrays are written element by element without recursion, and the counter i
        // serves whichever loop runs.
        jsonWriter.beginArray();
        if (obj instanceof int[]) {
            for (int i2 : (int[]) obj) {
                jsonWriter.value(i2);
            }
        } else if (obj instanceof long[]) {
            long[] jArr = (long[]) obj;
            int length = jArr.length;
            while (i < length) {
                long j = jArr[i];
                checkOpen();
                jsonWriter.value(j);
                i++;
            }
        } else if (obj instanceof double[]) {
            double[] dArr = (double[]) obj;
            int length2 = dArr.length;
            while (i < length2) {
                jsonWriter.value(dArr[i]);
                i++;
            }
        } else if (obj instanceof boolean[]) {
            boolean[] zArr = (boolean[]) obj;
            int length3 = zArr.length;
            while (i < length3) {
                jsonWriter.value(zArr[i]);
                i++;
            }
        } else if (obj instanceof Number[]) {
            for (Number number : (Number[]) obj) {
                writeValue(number);
            }
        } else {
            for (Object obj3 : (Object[]) obj) {
                writeValue(obj3);
            }
        }
        jsonWriter.endArray();
        return this;
    }
}
