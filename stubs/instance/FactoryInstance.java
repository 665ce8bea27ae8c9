// Koin's FactoryInstanceFactory under a readable shrunk name: a new instance on every get.
package instance;

import definition.DefinitionSpec;
import org.koin.core.instance.InstanceContext;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.scope.Scope;

public final class FactoryInstance extends InstanceFactory<Object> {
    public FactoryInstance(DefinitionSpec spec) { super(spec.definition); }

    @Override public boolean isCreated(InstanceContext context) { return false; }

    @Override public void drop(Scope scope) {}

    @Override public void dropAll() {}

    @Override public Object get(InstanceContext context) { return create(context); }
}
