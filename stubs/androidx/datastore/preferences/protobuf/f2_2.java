// The STRING constant of protobuf's WireFormat.FieldType, under its shrunk class name.
package androidx.datastore.preferences.protobuf;

public final class f2_2 extends j2_2 {
    f2_2() { super(WireFormat.FieldType.STRING); }
}
