// Glide's UnitTranscoder under a shrunk name (merged: also the log formatter type): x = the shared instance.
package com.google.android.gms.internal.measurement;

import app.transcode.Transcoder;

public final class o0_2 implements Transcoder {
    public static final o0_2 x = new o0_2();

    private o0_2() {}
}
