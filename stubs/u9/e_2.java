// The list of a match's group values under its shrunk name.
package u9;

import java.util.AbstractList;
import java.util.List;

public final class e_2 extends AbstractList<String> {
    private final List<String> values;

    public e_2(List<String> values) { this.values = values; }

    @Override public String get(int index) { return values.get(index); }

    @Override public int size() { return values.size(); }
}
