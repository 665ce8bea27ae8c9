package user;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import model.ConfigList;
import userapi.ConfigReply;

/** The app config as last fetched from the backend, kept in MMKV. */
public final class UserCache {
    static final String KEY = "APP_CONFIG";

    public final Context context;
    public final MMKV mmkv;

    public UserCache(Context context, MMKV mmkv) {
        this.context = context;
        this.mmkv = mmkv;
    }

    public void save(String json) {
        mmkv.encode(KEY, json);
    }

    /** The reply last stored; empty before the first fetch. */
    public ConfigReply fetchData() {
        // With nothing stored, the default "{}" gives an empty reply.
        ConfigReply reply = new Gson().fromJson(mmkv.decodeString(KEY, "{}"), ConfigReply.class);
        // Gson returns null for empty or "null" JSON, so this method never returns null.
        return reply != null ? reply : new ConfigReply();
    }

    public ConfigList settings() {
        // Parses the stored JSON again on each call.
        return new ConfigList(fetchData().configList);
    }
}
