// androidx.datastore.preferences.core.Preferences.Key under a readable name: a key's name.
package prefs;

public final class PrefKey {
    public final String name;

    /**
     * No equals or hashCode here, unlike DataStore's Preferences.Key, which compares by name.
     */
    public PrefKey(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
