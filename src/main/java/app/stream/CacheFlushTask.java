/*
 * Runs one of two jobs, selected by kind. Kind 0 trims a DiskCache and compacts its journal while
 * holding the cache's lock. Any other kind wraps a MeasurementClient's handle in a new u5_2.
 */
package app.stream;

import analytics.MeasurementClient;

import com.google.android.gms.internal.measurement.u5_2;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class CacheFlushTask implements Callable {
    // 0: trims the disk cache and rebuilds its journal when needed; otherwise wraps the client's handle
    public final int kind;
    public final Object target;

    public CacheFlushTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0:
                // Locking on the cache object keeps the trim and the rebuild from interleaving
                // with other code that synchronizes on the same cache.
                synchronized ((DiskCache) target) {
                    Object cache = target;
                    // A null journalWriter skips all the work, and call still returns null.
                    if (((DiskCache) cache).journalWriter != null) {
                        ((DiskCache) cache).trimToSize();
                        // The journal is rewritten only when the cache reports it is needed; the
                        // count of redundant operations is then reset to zero.
                        if (((DiskCache) target).journalRebuildRequired()) {
                            ((DiskCache) target).rebuildJournal();
                            ((DiskCache) target).redundantOpCount = 0;
                        }
                    }
                }
                return null;
            default:
        MeasurementClient source = (MeasurementClient) target;
        return new u5_2(source.handle);
        }
    }
}
