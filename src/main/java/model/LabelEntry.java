package model;

/** One text of the app strings. */
public final class LabelEntry {
    public final String name;
    /**
     * Holds the fallback when the strings lack the key, so it may be null.
     */
    public final String text;

    public LabelEntry(String name, String text) {
        this.name = name;
        this.text = text;
    }
}
