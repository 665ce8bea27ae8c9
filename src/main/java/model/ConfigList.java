package model;

import java.util.ArrayList;
import java.util.List;

/** The app config served by the backend: the APP_* entries, looked up by name. */
public final class ConfigList {
    public final List<ConfigEntry> entries;

    public ConfigList() {
        this(new ArrayList<>());
    }

    public ConfigList(List<ConfigEntry> entries) {
        this.entries = entries;
    }

    /** The entry of that name; a name the config lacks comes back as an entry with a null value. */
    public ConfigEntry get(String name) {
        // A linear scan; when names are duplicated, the first entry wins.
        for (ConfigEntry entry : entries) {
            if (entry.name.equals(name)) {
                return entry;
            }
        }
        // A fresh placeholder, never added to entries, so callers can read value without a null
        // check.
        return new ConfigEntry(name, null, null);
    }

    // The flag lookup of the tile's and the limiter's sound checks

    /** The entry of that name, or null when the config lacks it (a missing flag counts as off). */
    public ConfigEntry getBool(String name) {
        for (ConfigEntry entry : entries) {
            if (entry.name.equals(name)) {
                return entry;
            }
        }
        // Unlike get, callers must null-check this result.
        return null;
    }
}
