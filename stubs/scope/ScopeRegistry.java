// Koin's ScopeRegistry under a readable shrunk name: the root scope's qualifier.
package scope;

import qualifier.ScopeQualifier;

public final class ScopeRegistry {
    public static final ScopeQualifier rootQualifier = new ScopeQualifier(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier());

    private ScopeRegistry() {}
}
