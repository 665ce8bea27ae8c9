package com.quatanix.presenter.services

import android.service.quicksettings.TileService
import app.dispatch.TaskDispatcher
import app.prefs.LimiterSettings
import app.service.DependencyResolver
import app.service.TileBroadcastReceiver
import app.service.TileConfigSyncTask
import app.service.TileServiceRegistrar
import appinfo.fallbackName
import cache.CacheStore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import model.LabelMap
import org.koin.android.ext.android.inject
import settings.SettingsCache
import storage.MmkvHolder
import user.UserCache

/**
 * The quick-settings tile: while shown it follows the VPN service's state (TileServiceRegistrar,
 * TileBroadcastReceiver), a click connects the selected profile or stops the connection (TileConfigSyncTask).
 */
class QSTileService : TileService() {
    /**
     * Each dependency is resolved on first use, not when the tile service is created.
     */
    @JvmField val userCache: Lazy<UserCache> = lazy { DependencyResolver(this, 5).invoke() as UserCache }
    @JvmField val cacheStore: Lazy<CacheStore> = lazy { DependencyResolver(this, 6).invoke() as CacheStore }
    @JvmField val mmkvHolder: Lazy<MmkvHolder> = lazy { DependencyResolver(this, 7).invoke() as MmkvHolder }
    @JvmField val settingsCache: Lazy<SettingsCache> = lazy { DependencyResolver(this, 8).invoke() as SettingsCache }
    @JvmField val connectionManager: Lazy<LimiterSettings> = inject()
    @JvmField val strings: Lazy<LabelMap> = lazy { TaskDispatcher(4, this).invoke() as LabelMap }

    /** The VPN service's last reported state: CONNECTED, CONNECTING or DISCONNECTED. */
    @JvmField var connectionState: String? = null
    @JvmField var receiver: TileBroadcastReceiver? = null

    /**
     * Runs on the main dispatcher, the thread the tile callbacks arrive on.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /** Tile updates load the config first, so they take turns to land in the order they were asked for. */
    private val updates = Mutex()

    override fun onStartListening() {
        super.onStartListening()
        // Registration runs again each time the tile is shown, and onStopListening undoes it.
        scope.launch(block = TileServiceRegistrar(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onClick() {
        super.onClick()
        // Click work runs in this scope, so it is cancelled if the service is destroyed first.
        scope.launch(block = TileConfigSyncTask(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onStopListening() {
        // While hidden, the tile follows no broadcasts. The next onStartListening registers a new
        // receiver.
        receiver?.let { unregisterReceiver(it) }
        receiver = null
        super.onStopListening()
    }

    override fun onDestroy() {
        // Cancels pending registrations, click work and queued tile updates.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        /** Shows [mode] (Tile.STATE_*) with its label, subtitle and icon (app.service.updateTile). */
        @JvmStatic
        fun updateTile(service: QSTileService, mode: Int) {
            service.scope.launch {
                // The lock covers the whole update, including the config load, so a slow update
                // cannot land after a later one.
                service.updates.withLock {
                    // Each update gets new holders, so nothing from an earlier update carries
                    // over.
                    app.service.updateTile(this, Ref.ObjectRef<Any?>().apply { element = fallbackName(service) }, mode, Ref.ObjectRef(), service)
                }
            }
        }
    }
}
