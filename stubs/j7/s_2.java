// Gson's JsonObject under its shrunk name, held in a wrapper (Gson's is final): t = get, s/p = addProperty, n = add.
package j7;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class s_2 extends p_2 {
    public s_2() { this(new JsonObject()); }

    public s_2(JsonObject object) { super(object); }

    public final JsonObject object() { return (JsonObject) element; }

    public p_2 t(String key) {
        JsonElement value = object().get(key);
        return value == null ? null : new p_2(value);
    }

    public void s(String key, String value) { object().addProperty(key, value); }

    public void p(String key, Number value) { object().addProperty(key, value); }

    public void n(String key, JsonElement value) { object().add(key, value); }
}
