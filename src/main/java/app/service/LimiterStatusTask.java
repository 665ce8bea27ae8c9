/*
 * A single-step suspend lambda that reads the limiter service's settingsCache lazy value and
 * returns what labels() gives. create binds a fresh copy to each continuation, and invoke builds
 * that copy and runs it at once with Unit. labels() takes no continuation, so the body never
 * suspends and finishes in one pass.
 */
package app.service;

import com.quatanix.presenter.services.LimiterAndroidService;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import settings.SettingsCache;


/**
 * Coroutine that loads the cached app strings for the limiter.
 */
public final class LimiterStatusTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LimiterAndroidService service;

    public LimiterStatusTask(LimiterAndroidService limiterAndroidService, Continuation continuation) {
        super(2, continuation);
        this.service = limiterAndroidService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LimiterStatusTask(this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The fresh instance's result is returned directly, so the caller receives the labels
        // value itself.
        return ((LimiterStatusTask)this.create(obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure Result; the rest of the body only runs on
        // success.
        ResultKt.throwOnFailure(obj);
        return ((SettingsCache)this.service.settingsCache.getValue()).labels();
    }
}
