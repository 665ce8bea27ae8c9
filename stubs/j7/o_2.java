// Gson's JsonArray under its shrunk name, held in a wrapper (Gson's is final); iterates its items as p_2.
package j7;

import com.google.gson.JsonArray;

import java.util.Iterator;

public final class o_2 implements Iterable<p_2> {
    private final JsonArray array;

    o_2(JsonArray array) { this.array = array; }

    @Override
    public Iterator<p_2> iterator() { return array.asList().stream().map(p_2::new).iterator(); }
}
