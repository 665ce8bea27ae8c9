package viewmodel;

import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Fills UpdateViewModel's app-config LiveData from the cache when it is first handed out. */
public final class UpdateLoadTask extends i9.h_2 implements Function2<Object, Object, Object> {
    public final UpdateViewModel viewModel;
    public final MutableLiveData liveData;

    public UpdateLoadTask(UpdateViewModel viewModel, MutableLiveData liveData, g9.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.liveData = liveData;
    }

    @Override
    public final g9.d_2 e(Object obj, g9.d_2 continuation) {
        return new UpdateLoadTask(viewModel, liveData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateLoadTask) e(obj, (g9.d_2) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final Object p(Object obj) {
        w9.w_2.q(obj);
        liveData.setValue(viewModel.userCache.settings());
        return Unit.INSTANCE;
    }
}
