/*
 * Looks up one dependency from the Koin scope of the given Android component each time it is
 * called, choosing the type by the integer fixed at construction. It implements Function0, so it
 * can be invoked with no arguments.
 */
package app.service;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import settings.SettingsCache;
import cache.CacheStore;
import user.UserCache;
import storage.MmkvHolder;
import device.DeviceRegistrar;

public final class DependencyResolver extends Lambda implements Function0 {

    /**
     * Selects the type. 0 gives DeviceRegistrar; 1 and any value outside 0–7 give SettingsCache; 2
     * and 6 give CacheStore; 3 and 5 give UserCache; 4 and 7 give MmkvHolder.
     */
    public final int type;
    public final ComponentCallbacks callbacks;

    public DependencyResolver(ComponentCallbacks componentCallbacks, int n) {
        super(0);
        this.type = n;
        this.callbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        int n = this.type;
        ComponentCallbacks componentCallbacks = this.callbacks;
        // Several codes resolve the same type, so for example 3 and 5 both yield UserCache. A
        // value such as 8 or -1 falls through to the default and yields SettingsCache.
        switch(n) {
            case 0:
                // A null qualifier and null parameters ask Koin for the type's plain, unqualified
                // definition.
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(DeviceRegistrar.class), null, null);

            case 1:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(SettingsCache.class), null, null);

            case 2:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(CacheStore.class), null, null);

            case 3:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(UserCache.class), null, null);

            case 4:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(MmkvHolder.class), null, null);

            case 5:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(UserCache.class), null, null);

            case 6:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(CacheStore.class), null, null);

            case 7:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(MmkvHolder.class), null, null);

            default:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(SettingsCache.class), null, null);
        }
    }
}
