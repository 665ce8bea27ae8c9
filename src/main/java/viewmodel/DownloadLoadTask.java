package viewmodel;

import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Makes DownloadViewModel's strings LiveData, holding what the cache has, when it is first handed out. */
public final class DownloadLoadTask extends i9.h_2 implements Function2<Object, Object, Object> {
    public final DownloadViewModel viewModel;

    public DownloadLoadTask(DownloadViewModel viewModel, g9.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final g9.d_2 e(Object obj, g9.d_2 continuation) {
        return new DownloadLoadTask(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadLoadTask) e(obj, (g9.d_2) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final Object p(Object obj) {
        w9.w_2.q(obj);
        return new MutableLiveData(viewModel.settingsCache.labels());
    }
}
