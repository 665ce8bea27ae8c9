package storage;

import com.tencent.mmkv.MMKV;

import config.DefaultClientData;

/** The user's credentials (username, password, V2Ray UUID), kept in MMKV. */
public final class MmkvHolder {
    public final MMKV mmkv;

    public MmkvHolder(MMKV mmkv) {
        this.mmkv = mmkv;
    }

    public DefaultClientData getCredentials() {
        // Each missing key reads as null, so any field may be null before the first save.
        return new DefaultClientData(mmkv.decodeString("username", null), mmkv.decodeString("password", null), mmkv.decodeString("uuid", null));
    }

    // Main screen: what the user enters
    public void saveCredentials(String username, String password, String uuid) {
        // Three separate writes; a read between them may see old and new values mixed.
        mmkv.encode("username", username);
        mmkv.encode("password", password);
        mmkv.encode("uuid", uuid);
    }
}
