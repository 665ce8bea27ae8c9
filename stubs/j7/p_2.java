// Gson's JsonElement under its shrunk name, held in a wrapper (Gson's is final): e/k/g/f = getAsInt/getAsString/getAsJsonObject/getAsJsonArray.
package j7;

import com.google.gson.JsonElement;

public class p_2 {
    public final JsonElement element;

    public p_2(JsonElement element) { this.element = element; }

    public int e() { return element.getAsInt(); }

    public String k() { return element.getAsString(); }

    public s_2 g() { return new s_2(element.getAsJsonObject()); }

    public o_2 f() { return new o_2(element.getAsJsonArray()); }

    @Override
    public String toString() { return element.toString(); }
}
