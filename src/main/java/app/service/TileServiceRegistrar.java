/*
 * A suspend lambda that prepares the quick-settings tile service to follow tunnel state. It first
 * refreshes the tile, then builds a mode-0 TileBroadcastReceiver, stores it on the service and
 * registers it for "DT_ACTION_ACTIVITY" intents. Finally it sends MSG_REGISTER_CLIENT from the
 * application context.
 */
package app.service;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.quatanix.presenter.services.QSTileService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import messaging.ServiceMessage;


import extensions.JsonExtensionsKt;


public final class TileServiceRegistrar extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The receiver object given to create. invokeSuspend casts it to CoroutineScope, so it must be
     * one or the cast throws.
     */
    public Object scope;
    public final QSTileService service;

    public TileServiceRegistrar(QSTileService qSTileService, Continuation continuation) {
        super(2, continuation);
        this.service = qSTileService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TileServiceRegistrar instance = new TileServiceRegistrar(this.service, continuation);
        instance.scope = obj;
        return instance;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is discarded, and the caller always receives Unit.
        TileServiceRegistrar service = (TileServiceRegistrar) this.create(obj, (Continuation) obj2);
        Object unit = Unit.INSTANCE;
        service.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // The tile is refreshed with 1, the same value the disconnected path in
        // TileBroadcastReceiver uses, before any broadcast can arrive.
        QSTileService.updateTile(this.service, 1);
        try {
            QSTileService qSTileService = this.service;
            qSTileService.receiver = new TileBroadcastReceiver(qSTileService);
            IntentFilter intentFilter = new IntentFilter("DT_ACTION_ACTIVITY");
            // Android 14 (API 34) requires runtime-registered receivers to declare an export flag,
            // so newer systems go through ContextCompat with flags 4. Older ones use the plain
            // helper.
            if (Build.VERSION.SDK_INT >= 34) {
                ContextCompat.registerReceiver(this.service, this.service.receiver, intentFilter, 4);
            } else {
                JsonExtensionsKt.registerReceiver(this.service, this.service.receiver, intentFilter);
            }
        } catch (Throwable e) {
            // A failed registration is wrapped as a failed Result and dropped; the register-client message is still
            // sent after it.
            ResultKt.createFailure(e);
        }
        ServiceMessage msg = ServiceMessage.MSG_REGISTER_CLIENT;
        QSTileService service = this.service;
        Context appContext = JsonExtensionsKt.applicationContext(service);
        o7.a_2.i("getApplicationContext(...)", appContext);
        msg.send(appContext);
        return Unit.INSTANCE;
    }
}
