// koin-android's (pre-3.5) StateViewModelFactory under a readable shrunk name: makes each view model from
// its Koin definition, the SavedStateHandle first among the definition's parameters (TaskLambda 4);
// options = its ViewModelParameter, whose parametersSource makes those parameters. A view model Koin
// has no definition for is made by the fallback factory (the framework's reflective one).
package viewmodel;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.q0_2;
import androidx.savedstate.SavedStateRegistryOwner;
import app.datastore.TaskLambda;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import org.koin.core.scope.Scope;

public final class ViewModelRequest extends AbstractSavedStateViewModelFactory {
    public final Scope scope;
    public final Options options;
    public final ViewModelProvider.Factory fallback;

    public ViewModelRequest(Scope scope, SavedStateRegistryOwner owner, Options options, ViewModelProvider.Factory fallback) {
        super(owner, null);
        this.scope = scope;
        this.options = options;
        this.fallback = fallback;
    }

    @Override
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        Object made = scope.getOrNull(JvmClassMappingKt.getKotlinClass(modelClass), null, (Function0) new TaskLambda(this, 4, new q0_2(handle)));
        return made != null ? (T) made : fallback.create(modelClass);
    }

    public static final class Options {
        public final Object parametersSource;

        public Options(Object parametersSource) { this.parametersSource = parametersSource; }
    }
}
