// Koin's Scope as a definition's body sees it, under a readable shrunk name: get takes the qualifier first.
package injection;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class DefinitionScope {
    public final Scope scope;

    public DefinitionScope(Scope scope) { this.scope = scope; }

    public Object get(Qualifier qualifier, KClass<?> type, Function0 parameters) { return scope.get(type, qualifier, parameters); }
}
