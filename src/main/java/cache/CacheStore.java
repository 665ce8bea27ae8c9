package cache;

import app.config.ConfigParser;
import app.config.ServerProfile;

import com.tencent.mmkv.MMKV;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/** The profiles and their categories as last fetched from the backend, kept in MMKV. */
public final class CacheStore {
    /**
     * One key holds a whole fetch; save replaces it, so categories and profiles always come from
     * the same fetch.
     */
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

    // The profile the tile and the limiter work with

    /** Where the selected profile is kept, as its JSON. */
    public static final String SELECTED_KEY = "SELECTED_CONFIG";

    /** The selected profile, null while none is selected. */
    public ServerProfile current() {
        String json = mmkv.decodeString(SELECTED_KEY, null);
        // Parsed on every call; unlike getProfiles, nothing here catches a parse failure.
        return json != null ? ConfigParser.INSTANCE.create(json) : null;
    }

    // The profiles for the main screen's list and the picking of one

    /** current() under MainActivity's name for it. */
    public ServerProfile getSelectedConfig() {
        return current();
    }

    /** Keeps the picked profile (as its JSON) as the selected one. */
    public void select(ServerProfile profile) {
        // Kept as text, so later changes to the profile object aren't stored until select is
        // called again.
        mmkv.encode(SELECTED_KEY, profile.toJson());
    }

    /** The stored profiles, in the order served; one that doesn't parse is left out. */
    public List<ServerProfile> getProfiles() {
        List<ServerProfile> profiles = new ArrayList<>();
        String json = profilesJson();
        // Malformed JSON or a non-object root throws here; only a missing or non-array "profiles"
        // gives an empty list.
        JsonElement list = json == null ? null : JsonParser.parseString(json).getAsJsonObject().get("profiles");
        if (list == null || !list.isJsonArray()) {
            return profiles;
        }
        for (JsonElement profile : list.getAsJsonArray()) {
            try {
                // toString serializes the element again, so the parser gets that one profile's
                // JSON.
                profiles.add(ConfigParser.INSTANCE.create(profile.toString()));
            } catch (RuntimeException e) {
                Log.w("CacheStore", "profile left out: " + e);
            }
        }
        return profiles;
    }
}
