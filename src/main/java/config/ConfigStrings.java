package config;

import com.tencent.mmkv.MMKV;

/**
 * The app's hidden strings (the backend's hosts and ports): setting n of the app's settings store
 * (MMKV id "settings"), or the value given when that setting is absent.
 */
public final class ConfigStrings {
    private ConfigStrings() {
    }

    public static String resolve(int n, String fallback) {
        // Setting n is keyed by its decimal text, so 3 reads key "3". An absent key yields the
        // fallback.
        return MMKV.mmkvWithID("settings").decodeString(String.valueOf(n), fallback);
    }
}
