/*
 * Builds a static s0_2 once at class load from the key type j2_2.t, the MESSAGE value type and
 * StoredValue's default instance, and shares it as messageInfo.
 */
package app.datastore;

import androidx.datastore.preferences.protobuf.f2_2;
import androidx.datastore.preferences.protobuf.h2_2;
import androidx.datastore.preferences.protobuf.j2_2;
import androidx.datastore.preferences.protobuf.s0_2;

public abstract class SettingsProto {
   public static final s0_2 messageInfo;

   static {
      f2_2 keyType = j2_2.t;
      h2_2 valueType = j2_2.MESSAGE;
      StoredValue defaultValue = StoredValue.defaultInstance();
      messageInfo = new s0_2(keyType, valueType, defaultValue);
   }
}
