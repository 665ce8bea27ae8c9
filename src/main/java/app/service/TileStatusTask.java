package app.service;

import com.quatanix.presenter.services.QSTileService;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import settings.SettingsCache;

import w9.v_2;
import w9.w_2;

/**
 * Coroutine that loads the cached app strings for the tile.
 */
public final class TileStatusTask extends i9.h_2 implements Function2<Object, Object, Object> {
    public final QSTileService service;

    public TileStatusTask(QSTileService qSTileService, g9.d_2 continuation) {
        super(2, continuation);
        this.service = qSTileService;
    }

    @Override
    public final g9.d_2 e(Object obj, g9.d_2 continuation) {
        return new TileStatusTask(this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TileStatusTask)this.e((v_2)obj, (g9.d_2)obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final Object p(Object obj) {
        h9.a_2 coroutineSuspended = h9.a_2.COROUTINE_SUSPENDED;
        w_2.q(obj);
        return ((SettingsCache)this.service.settingsCache.getValue()).labels();
    }
}
