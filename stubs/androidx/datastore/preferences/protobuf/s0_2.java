// DataStore's shaded protobuf MapEntryLite under its shrunk name, handing on to the real one.
package androidx.datastore.preferences.protobuf;

import app.datastore.StoredValue;

/** The default entry of a map with these key and value types (the key's default, "", is implied). */
public final class s0_2 {
    public final MapEntryLite<String, Object> entry;

    public s0_2(j2_2 keyType, j2_2 valueType, Object defaultValue) {
        Object value = defaultValue instanceof StoredValue stored ? stored.value : defaultValue;
        entry = MapEntryLite.newDefaultInstance(keyType.type, "", valueType.type, value);
    }
}
