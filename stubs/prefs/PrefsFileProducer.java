// The preferences file check of PreferenceDataStoreFactory (internal) under a readable name.
package prefs;

import androidx.datastore.preferences.core.PreferencesSerializer;
import java.io.File;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;

/** The file produced must end in ".preferences_pb". */
public final class PrefsFileProducer implements Function0<File> {
    public final Function0<?> produceFile;

    /** variant: the merged lambda's index (0 is the only one). */
    public PrefsFileProducer(int variant, Function0<?> produceFile) { this.produceFile = produceFile; }

    @Override
    public File invoke() {
        File file = (File) produceFile.invoke();
        String extension = PreferencesSerializer.INSTANCE.getFileExtension();
        if (!FilesKt.getExtension(file).equals(extension)) {
            throw new IllegalStateException("File extension for file: " + file
                    + " does not match required extension for Preferences file: " + extension);
        }
        return file;
    }
}
