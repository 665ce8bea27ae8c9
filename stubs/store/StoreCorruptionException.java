// androidx.datastore.core.CorruptionException under a readable name (the real one is final).
package store;

import java.io.IOException;

/** ReplaceFileHandler makes it with the real one as its cause. */
public class StoreCorruptionException extends IOException {
    public StoreCorruptionException(String message, Throwable cause) { super(message, cause); }
}
