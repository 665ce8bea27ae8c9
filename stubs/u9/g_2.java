// kotlin.text.MatchResult under its shrunk name: a = groupValues, groups = the match's groups.
package u9;

import kotlin.text.MatchResult;

public final class g_2 {
    private final MatchResult match;

    public g_2(MatchResult match) { this.match = match; }

    public e_2 a() { return new e_2(match.getGroupValues()); }

    public f_2 groups() { return new f_2(match.getGroups()); }
}
