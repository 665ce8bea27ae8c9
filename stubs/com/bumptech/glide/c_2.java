// Glide helpers merged under one shrunk name: a_3 = the main-thread executor.
package com.bumptech.glide;

import com.bumptech.glide.util.Executors;
import java.util.concurrent.Executor;

public final class c_2 {
    public static final Executor a_3 = Executors.mainThreadExecutor();

    private c_2() {}
}
