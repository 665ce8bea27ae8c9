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
        return new DefaultClientData(mmkv.decodeString("username", null), mmkv.decodeString("password", null), mmkv.decodeString("uuid", null));
    }
}
