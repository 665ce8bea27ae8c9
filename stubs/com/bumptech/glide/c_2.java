// Helpers merged under one shrunk name: p = Guava's checkState, message first (swapped against the
// real one); a_3 = Glide's main-thread executor.
package com.bumptech.glide;

import com.bumptech.glide.util.Executors;
import java.util.concurrent.Executor;

public final class c_2 {
    public static final Executor a_3 = Executors.mainThreadExecutor();

    private c_2() {}

    public static void p(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
