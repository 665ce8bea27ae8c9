// androidx.datastore.preferences.core.PreferenceDataStore under a readable name, handing on to the store it wraps.
package prefs;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

/** Made from a Context, it is the app's own store, files/datastore/prefs.preferences_pb. */
public final class PrefsStore implements DataStore<Preferences> {
    public final DataStore<Preferences> store;

    public PrefsStore(DataStore<Preferences> store) { this.store = store; }

    /**
     * Each call makes a new DataStore for this file; DataStore throws when two are active on one
     * file.
     */
    public PrefsStore(Context context) {
        this(PreferenceDataStoreFactory.INSTANCE.create(() -> PreferenceDataStoreFile.preferencesDataStoreFile(context, "prefs")));
    }

    @Override
    public Flow<Preferences> getData() { return store.getData(); }

    @Override
    public Object updateData(Function2<? super Preferences, ? super Continuation<? super Preferences>, ?> transform,
            Continuation<? super Preferences> completion) {
        return store.updateData(transform, completion);
    }
}
