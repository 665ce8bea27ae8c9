// Guava's checkState under a shrunk name: p takes the message first (swapped against the real one).
package com.bumptech.glide;

public final class c_2 {
    private c_2() {}

    public static void p(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
