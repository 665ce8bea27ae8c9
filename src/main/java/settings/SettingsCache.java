package settings;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import model.LabelMap;

/** The app strings as last fetched from the backend, kept in MMKV. */
public final class SettingsCache {
    static final String KEY = "APP_STRINGS";

    public final Context context;
    public final MMKV mmkv;

    public SettingsCache(Context context, MMKV mmkv) {
        this.context = context;
        this.mmkv = mmkv;
    }

    public void save(String json) {
        // Stored as is, unparsed; malformed JSON only fails at the next labels() call.
        mmkv.encode(KEY, json);
    }

    /** The strings last stored; empty before the first fetch. */
    public LabelMap labels() {
        // Before the first save, "{}" gives an empty map; a stored JSON null gives null, which is
        // replaced below.
        Map<String, String> map = new Gson().fromJson(mmkv.decodeString(KEY, "{}"), new TypeToken<Map<String, String>>() {}.getType());
        return new LabelMap(map != null ? map : new HashMap<>());
    }
}
