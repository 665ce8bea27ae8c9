package viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The app strings InstallViewModel's screens show, as the cache holds them (TaskDispatcher 7, as the tile's 4). */
public final class InstallStateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InstallViewModel viewModel;

    public InstallStateTask(InstallViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InstallStateTask(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InstallStateTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Returns the cached strings directly, not in a LiveData, and never suspends.
        return viewModel.settingsCache.labels();
    }
}
