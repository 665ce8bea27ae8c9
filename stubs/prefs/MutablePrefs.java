// androidx.datastore.preferences.core.MutablePreferences under a readable name (its constructor is internal).
package prefs;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesFactory;

/** Made through PreferencesFactory, frozen (read-only) or mutable. */
public final class MutablePrefs {
    public final Preferences preferences;

    public MutablePrefs(boolean startFrozen) {
        preferences = startFrozen ? PreferencesFactory.createEmpty() : PreferencesFactory.createMutable();
    }

    @Override
    public String toString() { return preferences.toString(); }
}
