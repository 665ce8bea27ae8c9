package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserCacheTest {
    @Test
    public void configWrittenThroughTheCacheIsReadBackFromTheSameMmkvId() {
        Context context = RuntimeEnvironment.getApplication();
        MMKV.initialize(context);
        new UserCache(context, MMKV.defaultMMKV()).save("{\"configList\":[{\"name\":\"APP_NAME\",\"type\":\"STRING\",\"value\":\"Pro\"}]}");

        // A new instance over the same MMKV proves the config is read from storage, not from the
        // instance that saved it.
        UserCache rebuilt = new UserCache(context, MMKV.defaultMMKV());
        assertEquals("Pro", rebuilt.settings().get("APP_NAME").value);
        // An unknown name yields an entry with a null value rather than a null entry.
        assertNull(rebuilt.settings().get("APP_WEB_VIEW").value);

        // After clearing, fetchData gives an empty configList rather than failing.
        rebuilt.mmkv.clearAll();
        assertEquals(0, new UserCache(context, MMKV.defaultMMKV()).fetchData().configList.size());
    }
}
