// kotlin.text.MatchGroupCollection under its shrunk name, wrapping a real one: e = get(index).
package u9;

import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;

public final class f_2 {
    private final MatchGroupCollection groups;

    public f_2(MatchGroupCollection groups) { this.groups = groups; }

    public MatchGroup e(int index) { return groups.get(index); }
}
