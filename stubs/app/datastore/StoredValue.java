// DataStore's PreferencesProto.Value under a readable name, holding the real message.
package app.datastore;

import androidx.datastore.preferences.PreferencesProto;

public final class StoredValue {
    public final PreferencesProto.Value value;

    private StoredValue(PreferencesProto.Value value) { this.value = value; }

    public static StoredValue defaultInstance() { return new StoredValue(PreferencesProto.Value.getDefaultInstance()); }
}
