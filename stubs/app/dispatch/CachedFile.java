// SingleProcessDataStore (internal) as its completion handler, TaskHandler 0, sees it.
package app.dispatch;

import java.io.File;
import java.util.Set;
import kotlin.jvm.functions.Function0;

/** A file store whose state (events) turns final when its scope ends; it shares FileDataStore's active files. */
public class CachedFile extends FileDataStore {
    public static final Object LOCK = activeFilesLock;
    public static final Set<String> OPEN_FILES = activeFiles;
    public final Events events = new Events();

    public CachedFile(Function0<?> produceFile) { super(produceFile); }

    public File getFile() { return (File) produceFile.invoke(); }

    /** The store's current state. */
    public static final class Events {
        public volatile StoreState value = new StoreState();

        public void post(Object state) { value = (StoreState) state; }
    }
}
