// Gson under its shrunk name: b (and fromJson) = Gson.fromJson with the arguments swapped, reading an
// object into one of the JsonObject wrappers (s_2 and its subclasses); null for an empty input, as Gson gives.
package j7;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;

public class n_2 {
    private static final Gson GSON = new Gson();

    public Object b(Class<?> type, String json) { return fromJson(type, json); }

    public Object fromJson(Class<?> type, String json) {
        JsonObject object = GSON.fromJson(json, JsonObject.class);
        if (object == null) {
            return null;
        }
        try {
            return type.getConstructor(JsonObject.class).newInstance(object);
        } catch (ReflectiveOperationException e) {
            throw new JsonIOException(e);
        }
    }
}
