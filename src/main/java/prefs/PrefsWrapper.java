package prefs;

/** The app's preferences store (DataStore "prefs") as the view models are handed it. */
public final class PrefsWrapper {
    /**
     * A shared reference, not a copy; writes go straight to the store.
     */
    public final PrefsStore store;

    public PrefsWrapper(PrefsStore store) {
        this.store = store;
    }
}
