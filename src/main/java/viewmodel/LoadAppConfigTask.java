package viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Reads the cached app config for InstallViewModel's callers. */
public final class LoadAppConfigTask extends i9.h_2 implements Function2<Object, Object, Object> {
    public final InstallViewModel viewModel;

    public LoadAppConfigTask(InstallViewModel viewModel, g9.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final g9.d_2 e(Object obj, g9.d_2 continuation) {
        return new LoadAppConfigTask(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadAppConfigTask) e(obj, (g9.d_2) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final Object p(Object obj) {
        w9.w_2.q(obj);
        return viewModel.userCache.settings();
    }
}
