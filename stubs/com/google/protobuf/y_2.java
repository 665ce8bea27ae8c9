// protobuf-javalite's ExtensionRegistryLite under its shrunk name.
package com.google.protobuf;

public final class y_2 extends ExtensionRegistryLite {
}
