// The MESSAGE constant of protobuf's WireFormat.FieldType, under its shrunk class name.
package androidx.datastore.preferences.protobuf;

public final class h2_2 extends j2_2 {
    h2_2() { super(WireFormat.FieldType.MESSAGE); }
}
