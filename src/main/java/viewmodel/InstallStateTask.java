package viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The app strings InstallViewModel's screens show, as the cache holds them (TaskDispatcher 7, as the tile's 4). */
public final class InstallStateTask extends i9.h_2 implements Function2<Object, Object, Object> {
    public final InstallViewModel viewModel;

    public InstallStateTask(InstallViewModel viewModel, g9.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final g9.d_2 e(Object obj, g9.d_2 continuation) {
        return new InstallStateTask(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InstallStateTask) e(obj, (g9.d_2) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final Object p(Object obj) {
        w9.w_2.q(obj);
        return viewModel.settingsCache.labels();
    }
}
