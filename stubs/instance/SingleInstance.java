// Koin's SingleInstanceFactory under a readable shrunk name: the instance is made once, on first
// get (TaskLambda's default branch, under the lock), and kept in the public field value.
package instance;

import app.datastore.TaskLambda;
import definition.DefinitionSpec;
import org.koin.core.instance.InstanceContext;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.scope.Scope;
import resolution.ResolutionContext;

public final class SingleInstance extends InstanceFactory<Object> {
    public Object value;

    public SingleInstance(DefinitionSpec spec) { super(spec.definition); }

    public Object create(ResolutionContext context) { return create(context.context); }

    @Override public boolean isCreated(InstanceContext context) { return value != null; }

    @Override public void drop(Scope scope) { value = null; }

    @Override public void dropAll() { value = null; }

    @Override
    public Object get(InstanceContext context) {
        synchronized (this) {
            new TaskLambda(this, 6, new ResolutionContext(context)).invoke();
        }
        return value;
    }
}
