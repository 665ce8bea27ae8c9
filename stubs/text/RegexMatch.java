// kotlin.text.MatchResult under a readable name, wrapping a real one.
package text;

import kotlin.text.MatchResult;

public final class RegexMatch {
    public final MatchResult match;

    public RegexMatch(MatchResult match) { this.match = match; }

    public MatchGroups groupValues() { return new MatchGroups(match.getGroupValues()); }
}
