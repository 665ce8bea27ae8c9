/*
 * A single-step suspend lambda returning whatever fetchData gives on the tile service's UserCache
 * lazy value. create makes a copy per continuation, and invoke builds it and runs it immediately
 * with Unit, so the caller gets fetchData's value directly. fetchData takes no continuation, so
 * nothing suspends, and its exceptions reach the caller uncaught.
 */
package app.service;

import com.quatanix.presenter.services.QSTileService;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import user.UserCache;


public final class TileDataTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final QSTileService service;

    public TileDataTask(QSTileService qSTileService, Continuation continuation) {
        super(2, continuation);
        this.service = qSTileService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TileDataTask(this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TileDataTask)this.create(obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return ((UserCache)this.service.userCache.getValue()).fetchData();
    }
}
