package app.datastore;

import static org.junit.Assert.assertEquals;

import androidx.datastore.preferences.PreferencesProto;
import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.ExtensionRegistryLite;
import java.util.Map;
import org.junit.Test;

public class SettingsProtoTest {
    @Test
    public void messageInfoReadsAPreferenceMapEntry() throws Exception {
        PreferencesProto.Value value = PreferencesProto.Value.newBuilder().setString("on").build();
        byte[] map = PreferencesProto.PreferenceMap.newBuilder().putPreferences("mode", value).build().toByteArray();
        // the map's one entry, after its field tag and length
        ByteString entryBytes = ByteString.copyFrom(map, 2, map.length - 2);

        // parseEntry takes the entry's own bytes and returns its key and the Value message.
        Map.Entry<String, Object> entry = SettingsProto.messageInfo.entry.parseEntry(entryBytes, ExtensionRegistryLite.getEmptyRegistry());
        assertEquals("mode", entry.getKey());
        assertEquals(value, entry.getValue());
        // With field number 1, the size includes the tag and length bytes, so it equals the whole
        // one-entry map.
        assertEquals(map.length, SettingsProto.messageInfo.entry.computeMessageSize(1, "mode", value));
    }
}
