// SingleProcessDataStore's file (internal) as its file lazy, TaskDispatcher 0, sees it.
package app.dispatch;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.functions.Function0;

/** The file's producer and the absolute paths that active stores hold, one store per file. */
public class FileDataStore {
    public static final Object activeFilesLock = new Object();
    public static final Set<String> activeFiles = new LinkedHashSet<>();
    public final Function0<?> produceFile;

    public FileDataStore(Function0<?> produceFile) { this.produceFile = produceFile; }
}
