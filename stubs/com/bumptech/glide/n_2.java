// The disk LRU cache's Editor under a shrunk name: set on an entry while an edit is open (the real one has a private constructor).
package com.bumptech.glide;

public final class n_2 {
}
