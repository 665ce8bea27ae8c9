package app.service;

import com.quatanix.presenter.services.QSTileService;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import user.UserCache;

import w9.v_2;
import w9.w_2;

/**
 * Coroutine that returns the user cache's fetched data as its result.
 */
public final class TileDataTask extends i9.h_2 implements Function2<Object, Object, Object> {
    public final QSTileService service;

    public TileDataTask(QSTileService qSTileService, g9.d_2 continuation) {
        super(2, continuation);
        this.service = qSTileService;
    }

    @Override
    public final g9.d_2 e(Object obj, g9.d_2 continuation) {
        return new TileDataTask(this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TileDataTask)this.e((v_2)obj, (g9.d_2)obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final Object p(Object obj) {
        h9.a_2 coroutineSuspended = h9.a_2.COROUTINE_SUSPENDED;
        w_2.q(obj);
        return ((UserCache)this.service.userCache.getValue()).fetchData();
    }
}
