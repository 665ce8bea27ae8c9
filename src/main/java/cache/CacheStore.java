package cache;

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
}
