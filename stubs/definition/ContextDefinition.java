// koin-android's androidContext module body (KoinExtKt$androidContext$1) under a readable shrunk
// name: kind 0 declares the Application, bound to Context too; any other kind a plain Context.
package definition;

import android.app.Application;
import android.content.Context;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;

public final class ContextDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    public final Context context;
    public final int kind;

    public ContextDefinition(Context context, int kind) {
        super(1);
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Module module) {
        KClass<?> type = Reflection.getOrCreateKotlinClass(kind == 0 ? Application.class : Context.class);
        List<KClass<?>> bound = kind == 0 ? List.of(Reflection.getOrCreateKotlinClass(Context.class)) : Collections.emptyList();
        SingleInstanceFactory<Object> factory = new SingleInstanceFactory<>(new BeanDefinition<>(
                ScopeRegistry.Companion.getRootScopeQualifier(), type, null, (scope, params) -> context, Kind.Singleton, bound));
        module.indexPrimaryType(factory);
        module.indexSecondaryTypes(factory);
        return Unit.INSTANCE;
    }
}
