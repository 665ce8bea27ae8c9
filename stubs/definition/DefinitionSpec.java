// Koin's BeanDefinition under a readable shrunk name (scope qualifier, type, body, kind); the body is
// called with the scope and parameters under their readable shrunk names.
package definition;

import injection.DefinitionScope;
import java.util.Collections;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import parameters.DefinitionParams;
import qualifier.ScopeQualifier;

public final class DefinitionSpec {
    public final KClass primaryType;
    public final BeanDefinition<Object> definition;

    public DefinitionSpec(ScopeQualifier scopeQualifier, KClass primaryType, Object body, DefinitionKind kind) {
        this.primaryType = primaryType;
        Function2 function = (Function2) body;
        Function2<Scope, ParametersHolder, Object> call = (scope, params) -> function.invoke(new DefinitionScope(scope),
                params instanceof DefinitionParams ? params : new DefinitionParams(params.getValues()));
        this.definition = new BeanDefinition<>(scopeQualifier.qualifier, primaryType, null, call, kind.kind, Collections.emptyList());
    }
}
