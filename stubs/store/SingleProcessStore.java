// androidx.datastore.core.SingleProcessDataStore of preferences under a readable name, handing on to DataStore.
package store;

import androidx.datastore.core.DataMigration;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import handlers.ReplaceFileHandler;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

/**
 * The store PreferenceDataStoreFactory makes: it reads the file on first use, runs the migrations of
 * its MigrationStep init tasks, replaces a corrupt file through a ReplaceFileHandler, allows one
 * active store per file and frees the file when the scope ends.
 */
public final class SingleProcessStore implements DataStore<Preferences> {
    private final DataStore<Preferences> store;

    public SingleProcessStore(Function0<? extends File> produceFile, List initTasks, CorruptionHandler handler, CoroutineScope scope) {
        List<DataMigration<Preferences>> migrations = new ArrayList<>();
        // Every init task must be a MigrationStep here, or a ClassCastException follows; DataStore
        // itself runs any init task.
        for (Object task : initTasks) {
            migrations.addAll(((MigrationStep) task).migrations);
        }
        store = PreferenceDataStoreFactory.INSTANCE.create(
                handler instanceof ReplaceFileHandler replace ? replace.handler : null, migrations, scope, produceFile);
    }

    @Override
    public Flow<Preferences> getData() { return store.getData(); }

    @Override
    public Object updateData(Function2<? super Preferences, ? super Continuation<? super Preferences>, ?> transform,
            Continuation<? super Preferences> completion) {
        return store.updateData(transform, completion);
    }
}
