// DataStore's shaded protobuf WireFormat.FieldType under its shrunk name: t = STRING, MESSAGE.
package androidx.datastore.preferences.protobuf;

/** Holds the real field type; each constant is typed by its own class (f2_2, h2_2). */
public class j2_2 {
    public static final f2_2 t = new f2_2();
    public static final h2_2 MESSAGE = new h2_2();
    public final WireFormat.FieldType type;

    j2_2(WireFormat.FieldType type) { this.type = type; }
}
