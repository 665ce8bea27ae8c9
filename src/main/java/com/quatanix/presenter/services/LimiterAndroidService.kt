package com.quatanix.presenter.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.content.ContextCompat
import app.prefs.LimiterSettings
import app.service.DependencyResolver
import app.service.checkLimiter
import app.service.startService
import cache.CacheStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import model.LabelMap
import network.UsageDownload
import receivers.ActionReceiver
import settings.SettingsCache
import storage.MmkvHolder
import user.UserCache

/**
 * The connection limiter, a foreground service started after a connect: on each connected report of
 * the VPN service it asks the profile's check-user URL whether the user is over the connection limit,
 * and if so stops the connection and itself (app.service.startService / checkLimiter).
 */
class LimiterAndroidService : Service() {
    @JvmField val settingsCache: Lazy<SettingsCache> = lazy { DependencyResolver(this, 1).invoke() as SettingsCache }
    val cacheStore: Lazy<CacheStore> = lazy { DependencyResolver(this, 2).invoke() as CacheStore }
    val userCache: Lazy<UserCache> = lazy { DependencyResolver(this, 3).invoke() as UserCache }
    val mmkvHolder: Lazy<MmkvHolder> = lazy { DependencyResolver(this, 4).invoke() as MmkvHolder }

    var strings: LabelMap? = null
    var downloadTask: UsageDownload? = null
    var actionReceiver: ActionReceiver? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var checking = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A repeated start drops the receiver from the previous run first, so at most one stays
        // registered.
        actionReceiver?.let { unregisterReceiver(it) }
        actionReceiver = null
        // Without an intent, startService gets an explicit intent for this service instead.
        val start = intent ?: Intent(this, LimiterAndroidService::class.java)
        scope.launch { startService(this@LimiterAndroidService, start, scope) }
        // The system does not restart it after killing it, so only a later connect starts it
        // again.
        return START_NOT_STICKY
    }

    /** Starts a check unless one is running. */
    fun check(receiver: ActionReceiver, context: Context) {
        // Checks never overlap. A report that arrives during a check is dropped, and only
        // finishCheck lets the next one start.
        if (checking) return
        checking = true
        scope.launch { checkLimiter(this@LimiterAndroidService, receiver, context) }
    }

    fun finishCheck() {
        checking = false
        // Forgets the finished download, so the next report starts a fresh check.
        downloadTask = null
    }

    /** Ends the limiter over the limit, and opens the main screen, which tells the user why. */
    fun stopLimiter(context: Context) {
        // The action tells MainActivity why it opened. NEW_TASK lets a non-activity context start
        // it.
        context.startActivity(Intent("MESSAGE_LIMITER_ERROR").setClassName(context, "com.quatanix.presenter.MainActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        stopSelf()
    }

    override fun onDestroy() {
        actionReceiver?.let { unregisterReceiver(it) }
        actionReceiver = null
        // Cancelling the scope ends any check still running, so none calls back into a destroyed
        // service.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, settings: LimiterSettings) {
            // With the limiter disabled nothing starts. From API 26 a foreground start requires
            // the service to call startForeground soon after.
            if (settings.enabled()) ContextCompat.startForegroundService(context, Intent(context, LimiterAndroidService::class.java))
        }
    }
}
