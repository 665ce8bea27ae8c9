package cache;

import app.config.ConfigParser;
import app.config.ServerProfile;

import com.tencent.mmkv.MMKV;

/** The profiles and their categories as last fetched from the backend, kept in MMKV. */
public final class CacheStore {
    static final String KEY = "CONFIGS";

    public final MMKV mmkv;

    public CacheStore(MMKV mmkv) {
        this.mmkv = mmkv;
    }

    public void save(String json) {
        mmkv.encode(KEY, json);
    }

    /** The stored JSON ({"categories": [...], "profiles": [...]}), null before the first fetch. */
    public String profilesJson() {
        return mmkv.decodeString(KEY, null);
    }

    // services2: the profile the tile and the limiter work with

    /** Where the selected profile is kept, as its JSON. */
    public static final String SELECTED_KEY = "SELECTED_CONFIG";

    /** The selected profile, null while none is selected. */
    public ServerProfile current() {
        String json = mmkv.decodeString(SELECTED_KEY, null);
        return json != null ? ConfigParser.INSTANCE.create(json) : null;
    }
}
