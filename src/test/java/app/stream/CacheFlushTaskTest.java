package app.stream;

import static org.junit.Assert.*;

import analytics.MeasurementClient;
import com.google.android.gms.internal.measurement.u5_2;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CacheFlushTaskTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * This bypasses the journal: the file, the length, the map entry and the size are set
     * directly.
     */
    private static CacheEntry put(DiskCache cache, String key, int length) throws Exception {
        CacheEntry entry = new CacheEntry(cache, key);
        Files.write(entry.cleanFiles[0].toPath(), new byte[length]);
        entry.lengths[0] = length;
        cache.lruEntries.put(key, entry);
        cache.size += length;
        return entry;
    }

    @Test
    public void trimsToSizeAndRebuildsJournalWhenRequired() throws Exception {
        // The journal header below shows app version 3 and one value per entry; 10 is the size
        // limit, and 6 + 4 + 5 = 15 exceeds it.
        DiskCache cache = new DiskCache(tmp.getRoot(), 3, 1, 10);
        CacheEntry a = put(cache, "a", 6);
        put(cache, "b", 4);
        put(cache, "c", 5);
        // The clean file is named key.index, and the dirty file adds ".tmp".
        assertEquals("b.0", cache.lruEntries.get("b").cleanFiles[0].getName());
        assertEquals("b.0.tmp", cache.lruEntries.get("b").dirtyFiles[0].getName());
        new CacheFlushTask(0, cache).call();
        // reading "b" above left "a" the eldest; dropping it brings the size within 10
        assertEquals(9, cache.size);
        assertFalse(a.cleanFiles[0].exists());
        // Removing "a" counts as one redundant operation.
        assertEquals(1, cache.redundantOpCount);

        // 2000 redundant operations force a journal rebuild, which lists the entries eldest first
        // (c, then b) and resets the count.
        cache.redundantOpCount = 2000;
        new CacheFlushTask(0, cache).call();
        assertEquals(0, cache.redundantOpCount);
        assertEquals(DiskCache.MAGIC + "\n1\n3\n1\n\nCLEAN c 5\nCLEAN b 4\n",
                Files.readString(new File(tmp.getRoot(), DiskCache.JOURNAL).toPath()));

        Object handle = new Object();
        // With type 1, the task returns an object holding the client's handle.
        assertSame(handle, ((u5_2) new CacheFlushTask(1, new MeasurementClient(handle)).call()).handle);
    }
}
