package prefs;

/** The app's preferences store as the main screen's view model takes it (AppDefinitions 9). */
public final class PrefsWrapper {
    public final PrefsStore store;

    public PrefsWrapper(PrefsStore store) {
        this.store = store;
    }
}
