package app.stream;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Disk cache of up to maxSize bytes: valueCount files per key in directory, entries kept in
 * access order (eldest first), every change appended to a journal.
 */
public final class DiskCache {
    public static final String JOURNAL = "journal";
    public static final String MAGIC = "libcore.io.DiskLruCache";

    public final File directory;
    public final int appVersion;
    public final int valueCount;
    public final long maxSize;
    /**
     * accessOrder true: each get or put moves the entry to the tail, so iteration starts at the
     * least recently used.
     */
    public final LinkedHashMap<String, CacheEntry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * Sum of the live entries' file lengths, in bytes; trimToSize brings it back to maxSize or
     * below.
     */
    public long size;
    /**
     * Journal lines that no longer describe a live entry; journalRebuildRequired weighs it against
     * the entry count.
     */
    public int redundantOpCount;
    public Writer journalWriter;

    public DiskCache(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        directory.mkdirs();
        // The journal starts with the header only, as lruEntries is still empty here.
        rebuildJournal();
    }

    /**
     * Evicts the least recently used entries until the cache fits in maxSize.
     */
    public synchronized void trimToSize() throws IOException {
        // The walk starts at the eldest entry and goes through the iterator, so entries can be
        // removed mid-loop.
        Iterator<CacheEntry> eldest = lruEntries.values().iterator();
        while (size > maxSize && eldest.hasNext()) {
            CacheEntry entry = eldest.next();
            for (int i = 0; i < valueCount; i++) {
                File file = entry.cleanFiles[i];
                // A file that is already gone still has its length taken off. A failed delete
                // throws and leaves the entry in the map, though its earlier files are already
                // deleted.
                if (file.exists() && !file.delete()) {
                    throw new IOException("failed to delete " + file);
                }
                size -= entry.lengths[i];
                entry.lengths[i] = 0;
            }
            eldest.remove();
            redundantOpCount++;
            // Each eviction adds one REMOVE line and one redundant op.
            journalWriter.append("REMOVE ").append(entry.key).append('\n');
        }
        // Flushed even when nothing was evicted.
        journalWriter.flush();
    }

    /**
     * The journal is compacted once it holds at least 2000 lines that no longer describe an
     * entry, and more of those than live entries.
     */
    public boolean journalRebuildRequired() {
        // Example: 2500 redundant lines against 1000 entries compacts; 2500 against 3000 doesn't;
        // below 2000 it never does.
        return redundantOpCount >= 2000 && redundantOpCount >= lruEntries.size();
    }

    /**
     * Writes a journal of the current entries only, replacing the old one.
     */
    public synchronized void rebuildJournal() throws IOException {
        // Closed first, so nothing more is appended to the journal that is about to be replaced.
        if (journalWriter != null) {
            journalWriter.close();
        }
        File tmp = new File(directory, JOURNAL + ".tmp");
        // Written to journal.tmp and then moved over, so an interrupted write doesn't touch the
        // existing journal.
        try (Writer writer = open(tmp, false)) {
            // Header: magic, journal format 1, appVersion, valueCount, then a blank line.
            writer.write(MAGIC + "\n1\n" + appVersion + "\n" + valueCount + "\n\n");
            for (CacheEntry entry : lruEntries.values()) {
                // An entry under edit gets DIRTY with no lengths, because its files aren't final
                // yet.
                writer.write(entry.currentEditor != null
                        ? "DIRTY " + entry.key + '\n'
                        : "CLEAN " + entry.key + entry.formatLengths() + '\n');
            }
        }
        File journal = new File(directory, JOURNAL);
        Files.move(tmp.toPath(), journal.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Reopened in append mode, so later REMOVE lines follow the rewritten entries.
        journalWriter = open(journal, true);
    }

    private static Writer open(File file, boolean append) throws IOException {
        // US-ASCII: the writer puts '?' in place of characters outside it, keys included.
        return new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, append), CacheUtil.CHARSET));
    }
}
