// androidx.datastore.core.handlers.ReplaceFileCorruptionHandler under a readable name, handing on to it.
package handlers;

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.core.Preferences;
import kotlin.jvm.functions.Function1;
import prefs.MutablePrefs;
import store.StoreCorruptionException;

/**
 * A corrupt file is replaced with what produceNewData makes of the failure, which it gets as a
 * StoreCorruptionException (and may give back as MutablePrefs).
 */
public final class ReplaceFileHandler implements store.CorruptionHandler {
    public final ReplaceFileCorruptionHandler<Preferences> handler;

    public ReplaceFileHandler(Function1<Object, Object> produceNewData) {
        handler = new ReplaceFileCorruptionHandler<>(e -> {
            Object made = produceNewData.invoke(new StoreCorruptionException(e.getMessage(), e));
            return made instanceof MutablePrefs prefs ? prefs.preferences : (Preferences) made;
        });
    }
}
