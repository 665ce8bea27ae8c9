// protobuf-javalite's GeneratedMessageLite.Builder under its shrunk name: d = copyOnWrite (then s is
// the message being built), b = build.
package com.google.protobuf;

public abstract class e0_2<M extends GeneratedMessageLite<M, B>, B extends e0_2<M, B>> extends GeneratedMessageLite.Builder<M, B> {
    public M s;

    protected e0_2(M defaultInstance) {
        super(defaultInstance);
        s = instance;
    }

    public final void d() {
        copyOnWrite();
        s = instance;
    }

    public final M b() { return build(); }
}
