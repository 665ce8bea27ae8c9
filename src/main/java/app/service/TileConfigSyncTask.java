/*
 * A suspend lambda that toggles the tunnel from the quick-settings tile using the current server
 * profile. It reads the current ServerProfile from CacheStore and fills any empty username,
 * password or UUID in its Auth from the stored default credentials. It then starts the connection
 * when the tile is inactive, or sends MSG_STATE_STOP when it is active. Exceptions are printed and
 * shown as a toast, and the result is always Unit.
 */
package app.service;

import android.content.Context;

import com.quatanix.presenter.services.QSTileService;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import storage.MmkvHolder;
import app.config.ServerProfile;
import app.connection.Auth;
import config.DefaultClientData;
import app.prefs.LimiterSettings;
import launcher.ConnectionLauncher;
import messaging.ServiceMessage;
import toast.ToastHelper;
import user.UserCache;
import cache.CacheStore;

import extensions.JsonExtensionsKt;

public final class TileConfigSyncTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final QSTileService service;

    public TileConfigSyncTask(QSTileService qSTileService, Continuation continuation) {
        super(2, continuation);
        this.service = qSTileService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TileConfigSyncTask(this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TileConfigSyncTask)this.create(obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(obj);
        try {
            ServerProfile cacheProfile = ((CacheStore)this.service.cacheStore.getValue()).current();
            // With no current profile there is nothing to start or stop, so the tile is left
            // alone.
            if (cacheProfile == null) {
                return unit;
            }

            DefaultClientData defaultClientData = ((MmkvHolder)this.service.mmkvHolder.getValue()).getCredentials();
            Auth clientData = cacheProfile.getAuth();
            String usernameEntry = clientData.getUsername();
            // Null and empty both count as missing: an empty username takes the stored default,
            // while a non-empty one is kept. The password and UUID checks below follow the same
            // rule.
            if (usernameEntry == null || usernameEntry.length() == 0) {
                clientData.setUsername(defaultClientData.getUsername());
            }

            String passwordEntry = clientData.getPassword();
            if (passwordEntry == null || passwordEntry.length() == 0) {
                clientData.setPassword(defaultClientData.getPassword());
            }

            String uuidEntry = clientData.getV2rayUUID();
            if (uuidEntry == null || uuidEntry.length() == 0) {
                clientData.setV2rayUUID(defaultClientData.getUuid());
            }

            // Tile state 1 is Tile.STATE_INACTIVE, so tapping starts the connection. State 2 is
            // Tile.STATE_ACTIVE, so it stops. STATE_UNAVAILABLE or any other value does nothing.
            int tileState = this.service.getQsTile().getState();
            switch(tileState) {
                case 1:
                    Context appContext = JsonExtensionsKt.applicationContext(this.service);
                    o7.a_2.i("getApplicationContext(...)", appContext);
                    // Credentials are filled above, before the profile is serialized here with
                    // toJson. The limiter settings come from connectionManager, and UserCache is
                    // fetched from the service's Koin scope.
                    ConnectionLauncher.start(appContext, c2.p_2.f(cacheProfile).c(), cacheProfile.toJson(), (LimiterSettings)this.service.connectionManager.getValue(), (UserCache)AndroidKoinScopeExtKt.getKoinScope(this.service).get(Reflection.getOrCreateKotlinClass(UserCache.class), null, null));
                    break;
                case 2:
                    Context appContext2 = JsonExtensionsKt.applicationContext(this.service);
                    ServiceMessage msg = ServiceMessage.MSG_STATE_STOP;
                    o7.a_2.g(appContext2);
                    msg.send(appContext2);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // String concatenation turns a null exception message into "Error: null".
            ToastHelper.create(this.service, "Error: " + e.getMessage()).show();
        }
        return unit;
    }
}
