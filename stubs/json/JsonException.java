// Gson's JsonIOException under a readable name (the real one is final, so this extends its parent).
package json;

import com.google.gson.JsonParseException;

public final class JsonException extends JsonParseException {
    public JsonException(String message) { super(message); }
}
