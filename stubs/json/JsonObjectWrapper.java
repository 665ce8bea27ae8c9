// Gson's JsonObject under the readable name EncryptedPayload uses: addNumber/addString = addProperty.
package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class JsonObjectWrapper extends j7.s_2 {
    public JsonObjectWrapper() {}

    public JsonObjectWrapper(JsonObject object) { super(object); }

    public void addNumber(String key, Number value) { p(key, value); }

    public void addString(String key, String value) { s(key, value); }

    public void add(String key, JsonObjectWrapper value) { n(key, value.element); }

    public JsonValue get(String key) {
        JsonElement value = object().get(key);
        return value == null ? null : new JsonValue(value);
    }
}
