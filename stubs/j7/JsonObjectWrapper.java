// Gson's JsonObject under the readable name VpnServiceManager uses: get hands back Gson's own JsonElement.
package j7;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class JsonObjectWrapper extends s_2 {
    public JsonObjectWrapper(JsonObject object) { super(object); }

    public JsonElement get(String key) { return object().get(key); }
}
