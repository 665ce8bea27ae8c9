package app.installer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Downloads the app update with the installer (AppInstaller.download), in the scope it is launched in. */
public final class DownloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppInstaller installer;
    public final String url;
    private int label;

    public DownloadCoroutine(AppInstaller installer, String url, Continuation continuation) {
        super(2, continuation);
        this.installer = installer;
        this.url = url;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadCoroutine(installer, url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance with label 0, so the coroutine can be launched again.
        return ((DownloadCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure delivered on resume, which ends the coroutine with it.
        ResultKt.throwOnFailure(result);
        // On the first run label is 0. When resumed after suspending it is 1, so download is not
        // called twice.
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
