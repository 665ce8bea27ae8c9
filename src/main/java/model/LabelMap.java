package model;

import java.util.Map;

/** The app strings served by the backend (LBL_* keys to texts). */
public final class LabelMap {
    public final Map<String, String> labels;

    public LabelMap(Map<String, String> labels) {
        this.labels = labels;
    }

    /** The text under that key, or the fallback when the strings lack it. */
    public LabelEntry getLabel(String key, String fallback) {
        String text = labels.get(key);
        // A key mapped to null also falls back; an empty text doesn't, and is returned as is.
        return new LabelEntry(key, text != null ? text : fallback);
    }

    /** getLabel under the name the Kotlin screens call it by. */
    public LabelEntry get(String key, String fallback) {
        return getLabel(key, fallback);
    }
}
