/*
 * A single-step suspend lambda that returns the labels() value from the tile service's
 * settingsCache lazy value. Each continuation gets its own copy through create, and invoke runs
 * that copy straight away with Unit. labels() takes no continuation, so the body completes without
 * suspending.
 */
package app.service;

import com.quatanix.presenter.services.QSTileService;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import settings.SettingsCache;


/**
 * Coroutine that loads the cached app strings for the tile.
 */
public final class TileStatusTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final QSTileService service;

    public TileStatusTask(QSTileService qSTileService, Continuation continuation) {
        super(2, continuation);
        this.service = qSTileService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TileStatusTask(this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The new instance's result is handed back, so the caller gets the labels value rather
        // than a continuation marker.
        return ((TileStatusTask)this.create(obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption value is rethrown here before any settings are read.
        ResultKt.throwOnFailure(obj);
        return ((SettingsCache)this.service.settingsCache.getValue()).labels();
    }
}
