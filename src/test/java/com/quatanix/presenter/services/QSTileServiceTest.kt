package com.quatanix.presenter.services

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.service.quicksettings.Tile
import app.prefs.LimiterSettings
import broadcast.Broadcasts
import cache.CacheStore
import com.tencent.mmkv.MMKV
import com.velrifen.service.DtVpnService
import com.velrifen.service.VpnServiceManager
import messaging.ServiceMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.SettingsCache
import storage.MmkvHolder
import user.UserCache

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QSTileServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val commands = mutableListOf<Int>()

    @After
    fun stop() = stopKoin()

    private fun await(done: () -> Boolean) {
        for (i in 0 until 400) {
            if (done()) return
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    /** The VPN service's side: records the commands, answers a state request with "connected". */
    private fun vpn() = app.registerReceiver(object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            commands.add(intent.getIntExtra("key", -1))
            // Only MSG_REGISTER_CLIENT is answered. Stop and start commands are just recorded for
            // the waits below.
            if (commands.last() == ServiceMessage.MSG_REGISTER_CLIENT.ordinal) report(ServiceMessage.MSG_SERVICE_CONNECTED)
        }
    }, IntentFilter("DT_ACTION_SERVICE"), Context.RECEIVER_NOT_EXPORTED)

    private fun report(message: ServiceMessage) = Broadcasts.send(app, "DT_ACTION_ACTIVITY", message, null)

    @Test
    fun followsTheServiceStateAndConnectsOrStopsOnClick() {
        MMKV.initialize(app)
        val cache = CacheStore(MMKV.mmkvWithID("profiles"))
        // The stored username "ana" fills the profile's empty auth username, while the profile's
        // own password "p" wins over "own".
        val user = MMKV.mmkvWithID("user").apply { encode("username", "ana"); encode("password", "own"); encode("uuid", "id-1") }
        cache.mmkv.encode(CacheStore.SELECTED_KEY, """{"mode":"SSH_DIRECT","id":1,"user_id":"u1","category_id":1,"name":"Local",
            "status":"ACTIVE","sorter":0,"icon":"","url_check_user":null,"auth":{"username":"","password":"p"},"category":{"id":1},
            "payload":"","server":{"host":"127.0.0.1","port":22},"dns_server":{"dns1":"","dns2":""},"udp_ports":[]}""")
        val strings = SettingsCache(app, MMKV.mmkvWithID("strings")).apply { save("""{"LBL_VPN_ESTABLISHED":"Conectado!"}""") }
        val config = UserCache(app, MMKV.mmkvWithID("config")).apply {
            // APP_NAME holds markup. The inactive tile must show it as the plain text "Tile App".
            save("""{"configList":[{"name":"APP_NAME","type":"STRING","value":"<b>Tile</b> App"}]}""")
        }
        startKoin {
            androidContext(app)
            modules(module {
                single { cache }
                single { strings }
                single { config }
                single { MmkvHolder(user) }
                single { LimiterSettings(cache) }
            })
        }
        vpn()
        // Built but not started. The test drives the tile through onStartListening and onClick.
        val service = Robolectric.buildService(QSTileService::class.java).create().get()
        val tile = service.qsTile
        // Every expected state also requires an icon to be set.
        fun shows(state: Int, label: String, subtitle: String) =
            tile.state == state && tile.label == label && tile.subtitle.toString() == subtitle && tile.icon != null

        service.onStartListening()
        // Listening sends the state request. The CONNECTED answer makes the tile active, with the
        // profile name and the saved LBL_VPN_ESTABLISHED text.
        await { shows(Tile.STATE_ACTIVE, "Local", "Conectado!") }
        assertEquals("CONNECTED", service.connectionState)
        // A click while connected must send a stop command.
        service.onClick()
        await { commands.last() == ServiceMessage.MSG_STATE_STOP.ordinal }

        report(ServiceMessage.MSG_STATE_STOPPED)
        // No string for the disconnected subtitle is saved, so "DESCONECTADO" comes from the app
        // itself.
        await { shows(Tile.STATE_INACTIVE, "Tile App", "DESCONECTADO") }
        // A click while disconnected starts DtVpnService with the selected profile, merged with
        // the stored user.
        service.onClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DtVpnService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val started = VpnServiceManager.config!!
        assertEquals("Local" to 22, started.name to started.serverPort)
        assertEquals("ana" to "p", started.authUsername to started.authPassword)
    }
}
