// Koin's BeanDefinitionKt.indexKey under a readable shrunk name.
package keys;

import kotlin.reflect.KClass;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.qualifier.Qualifier;
import qualifier.ScopeQualifier;

public final class DefinitionKeys {
    private DefinitionKeys() {}

    public static String indexKey(KClass<?> type, Object qualifier, ScopeQualifier scopeQualifier) {
        return BeanDefinitionKt.indexKey(type, (Qualifier) qualifier, scopeQualifier.qualifier);
    }
}
