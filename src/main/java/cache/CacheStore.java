package cache;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.config.ConfigParser;
import app.config.ServerProfile;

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

    // Main screen: the profiles and the one the user picked (its id is kept under SELECTED_KEY)
    static final String SELECTED_KEY = "SELECTED_CONFIG_ID";

    /** The stored profiles, in the order served; one that doesn't parse is left out. */
    public List<ServerProfile> getProfiles() {
        List<ServerProfile> profiles = new ArrayList<>();
        String json = profilesJson();
        JsonElement list = json == null ? null : JsonParser.parseString(json).getAsJsonObject().get("profiles");
        if (list == null || !list.isJsonArray()) {
            return profiles;
        }
        for (JsonElement profile : list.getAsJsonArray()) {
            try {
                profiles.add(ConfigParser.INSTANCE.create(profile.toString()));
            } catch (RuntimeException e) {
                Log.w("CacheStore", "profile left out: " + e);
            }
        }
        return profiles;
    }

    /** The picked profile as last stored, null when none is picked or it is no longer served. */
    public ServerProfile getSelectedConfig() {
        String id = mmkv.decodeString(SELECTED_KEY, null);
        for (ServerProfile profile : getProfiles()) {
            if (String.valueOf(profile.getId()).equals(id)) {
                return profile;
            }
        }
        return null;
    }

    public void select(int id) {
        mmkv.encode(SELECTED_KEY, String.valueOf(id));
    }
}
