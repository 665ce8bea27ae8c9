/*
 * Describes one disk-cache entry under a key: for each of the cache's valueCount slots it holds a
 * committed file, a temporary file and a recorded length. The constructor derives every file name
 * from the key and the slot index. formatLengths renders the lengths as text.
 */
package app.stream;

import com.bumptech.glide.n_2;

import java.io.File;

public final class CacheEntry {
    /**
     * Set and read by code outside this class; nothing here changes it.
     */
    public boolean dirty;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public final String key;
    /**
     * Byte size of each slot, indexed like cleanFiles and dirtyFiles.
     */
    public final long[] lengths;
    public final DiskCache cache;
    /**
     * The n_2 editor currently attached to this entry; it starts out null.
     */
    public n_2 currentEditor;
    public long sequenceNumber;

    public CacheEntry(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
        int valueCount = cache.valueCount;
        this.lengths = new long[valueCount];
        this.cleanFiles = new File[valueCount];
        this.dirtyFiles = new File[valueCount];
        // Keeps the shared "key." prefix so each slot only appends its index and suffix. For key
        // "abc" with two slots this gives abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
        StringBuilder builder = new StringBuilder(key);
        builder.append('.');
        int length = builder.length();
        for (int i = 0; i < cache.valueCount; i++) {
            builder.append(i);
            String cleanName = builder.toString();
            File directory = cache.directory;
            this.cleanFiles[i] = new File(directory, cleanName);
            builder.append(".tmp");
            String dirtyName = builder.toString();
            this.dirtyFiles[i] = new File(directory, dirtyName);
            // Cuts the builder back to "key." so the next index does not pile onto the previous
            // name.
            builder.setLength(length);
        }
    }

    /**
     * Every value gets a leading space. For lengths {12, 5} the result is " 12 5", and it is empty
     * when there are no slots.
     */
    public final String formatLengths() {
        StringBuilder builder = new StringBuilder();
        for (long length : this.lengths) {
            builder.append(' ');
            builder.append(length);
        }
        return builder.toString();
    }
}
