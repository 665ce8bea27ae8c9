package model;

/** One APP_* setting of the app config: its name, its declared type and its value. */
public final class ConfigEntry {
    public final String name;
    public final String type;
    /**
     * Null for a name that ConfigList.get didn't find; the type is null then too.
     */
    public final Object value;

    public ConfigEntry(String name, String type, Object value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    // The value as the state receiver reads it
    public Object getValue() {
        return value;
    }
}
