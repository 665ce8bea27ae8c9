package viewmodel;

import androidx.lifecycle.MutableLiveData;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Fills UpdateViewModel's app-config LiveData from the cache when it is first handed out. */
public final class UpdateLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UpdateViewModel viewModel;
    public final MutableLiveData liveData;

    public UpdateLoadTask(UpdateViewModel viewModel, MutableLiveData liveData, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.liveData = liveData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateLoadTask(viewModel, liveData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateLoadTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // setValue throws off the main thread, so this must run on the main dispatcher.
        liveData.setValue(viewModel.userCache.settings());
        return Unit.INSTANCE;
    }
}
