// Koin's scope Qualifier under a readable shrunk name, holding the real one.
package qualifier;

import org.koin.core.qualifier.Qualifier;

public final class ScopeQualifier implements Qualifier {
    public final Qualifier qualifier;

    public ScopeQualifier(Qualifier qualifier) { this.qualifier = qualifier; }

    @Override public String getValue() { return qualifier.getValue(); }
}
