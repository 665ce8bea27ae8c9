package com.quatanix.presenter.services

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import app.prefs.LimiterSettings
import broadcast.Broadcasts
import cache.CacheStore
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
import java.net.InetSocketAddress
import messaging.ServiceMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class LimiterAndroidServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val commands = mutableListOf<Int>()
    private val bodies = mutableListOf<String>()
    /**
     * Volatile because the test thread writes it and the HttpServer handler thread reads it.
     */
    @Volatile private var answer = ""

    @After
    fun stop() = stopKoin()

    /**
     * A minimal SSH_DIRECT profile whose url_check_user is the endpoint the limiter posts to. Its
     * auth username "ana" must appear in the request body.
     */
    private fun profile(url: String) = """{"mode":"SSH_DIRECT","id":1,"user_id":"u1","category_id":1,"name":"Local","status":"ACTIVE",
        "sorter":0,"icon":"","url_check_user":"$url","auth":{"username":"ana","password":"p"},"category":{"id":1},"payload":"",
        "server":{"host":"127.0.0.1","port":22},"dns_server":{"dns1":"","dns2":""},"udp_ports":[]}"""

    private fun await(done: () -> Boolean) {
        // Each round idles the main looper so broadcasts and posted callbacks run between checks.
        // Gives up after 400 rounds of 25 ms.
        for (i in 0 until 400) {
            if (done()) return
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    /** The VPN service's side: answers the limiter's state request with "connected", records its commands. */
    private fun connectedVpn() = app.registerReceiver(object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val key = intent.getIntExtra("key", -1)
            commands.add(key)
            // Only the state request gets an answer. Every other command key is just recorded.
            if (key == ServiceMessage.MSG_REGISTER_CLIENT.ordinal) connected()
        }
    }, IntentFilter("DT_ACTION_SERVICE"), Context.RECEIVER_NOT_EXPORTED)

    private fun connected() = Broadcasts.send(app, "DT_ACTION_ACTIVITY", ServiceMessage.MSG_SERVICE_CONNECTED, null)

    @Test
    fun checksOnConnectAndStopsTheConnectionAndItselfOnlyOverTheLimit() {
        MMKV.initialize(app)
        val cache = CacheStore(MMKV.defaultMMKV())
        startKoin {
            androidContext(app)
            modules(module {
                single { cache }
                single { SettingsCache(app, MMKV.mmkvWithID("strings")) }
                single { UserCache(app, MMKV.mmkvWithID("config")) }
                single { MmkvHolder(MMKV.mmkvWithID("user")) }
            })
        }
        // Port 0 lets the system pick a free port, read back below to build the url.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/check") { exchange ->
            bodies.add(exchange.requestBody.reader().readText())
            // A length of 0 means a chunked body, so the answer can be written without knowing its
            // size.
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { it.write(answer.toByteArray()) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/check"
        try {
            connectedVpn()
            // The profile is stored before start, so the first check already posts to this server
            // with these credentials.
            cache.mmkv.encode(CacheStore.SELECTED_KEY, profile(url))
            // Upload 1 against download 2 counts as under the limit. Upload 3 against 2 further
            // down is over it.
            answer = """{"upload":1,"download":2}"""
            LimiterAndroidService.start(app, LimiterSettings(cache))
            val service = Robolectric.buildService(LimiterAndroidService::class.java, shadowOf(app).nextStartedService)
                .create().startCommand(0, 1).get()
            // downloadTask going back to null marks the check as finished.
            await { bodies.size == 1 && service.downloadTask == null }
            assertTrue(bodies[0].contains("\"user\":\"ana\""))
            assertEquals("Validando seu acesso...", shadowOf(service).lastForegroundNotification.extras.getCharSequence("android.title").toString())
            // Under the limit, the only command sent is the state request and no stop follows.
            assertEquals(listOf(ServiceMessage.MSG_REGISTER_CLIENT.ordinal), commands)

            // An unreachable endpoint changes nothing, and the check ends: the next report checks again.
            cache.mmkv.encode(CacheStore.SELECTED_KEY, profile("http://127.0.0.1:1/check"))
            // A fresh connected report starts another check. Idling first delivers it before the
            // wait.
            connected()
            shadowOf(Looper.getMainLooper()).idle()
            await { service.downloadTask == null }
            assertFalse(shadowOf(service).isStoppedBySelf)
            // Still only the first command, so the failed check sent no stop.
            assertEquals(1, commands.size)
            cache.mmkv.encode(CacheStore.SELECTED_KEY, profile(url))
            answer = """{"upload":3,"download":2}"""
            connected()
            await { shadowOf(service).isStoppedBySelf }
            assertEquals(2, bodies.size)
            // Over the limit, the service stops the VPN, stops itself and opens an activity with
            // MESSAGE_LIMITER_ERROR.
            assertEquals(ServiceMessage.MSG_STATE_STOP.ordinal, commands.last())
            assertEquals("MESSAGE_LIMITER_ERROR", shadowOf(app).nextStartedActivity.action)
        } finally {
            // stop(0) sits in finally so the port is freed even when an assertion fails.
            server.stop(0)
        }
    }
}
