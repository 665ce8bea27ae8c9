package app.installer;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/** Downloads the app update with the installer (AppInstaller.download), in the scope it is launched in. */
public final class DownloadCoroutine extends i9.h_2 implements Function2<Object, Object, Object> {
    public final AppInstaller installer;
    public final String url;
    private int label;

    public DownloadCoroutine(AppInstaller installer, String url, g9.d_2 continuation) {
        super(2, continuation);
        this.installer = installer;
        this.url = url;
    }

    @Override
    public final g9.d_2 e(Object obj, g9.d_2 continuation) {
        return new DownloadCoroutine(installer, url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadCoroutine) e(obj, (g9.d_2) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final Object p(Object result) {
        w9.w_2.q(result);
        if (label == 0) {
            label = 1;
            Object outcome = installer.download(url, this);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
