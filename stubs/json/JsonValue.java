// Gson's JsonElement under the readable name DataStoreLambda uses: asObject/asString = getAsJsonObject/getAsString.
package json;

import com.google.gson.JsonElement;

public final class JsonValue extends j7.p_2 {
    public JsonValue(JsonElement element) { super(element); }

    public JsonObjectWrapper asObject() { return new JsonObjectWrapper(element.getAsJsonObject()); }

    public String asString() { return element.getAsString(); }
}
