package com.quatanix.presenter

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.presenter.ConfigFragment
import backend.BackendServer
import c8.OpenVpnConfig
import c8.SshDirectConfig
import c8.V2rayConfig
import com.jenetconexao.pro.R
import com.tencent.mmkv.MMKV
import com.velrifen.service.DtVpnService
import com.velrifen.service.VpnServiceManager
import event.Event
import java.net.InetAddress
import java.net.ServerSocket
import messaging.ServiceMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import user.UserCache
import viewmodel.MessageData

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var data: java.io.File
    private lateinit var backend: BackendServer
    private var counts = listOf(0, 0, 0)

    @Before
    fun backend() {
        // Lives in the temporary folder, so each test's backend data is discarded afterwards.
        data = tmp.newFile("data.json")
        write()
        backend = BackendServer(0, data.toPath())
        val settings = MMKV.mmkvWithID("settings")
        // Keys 2 to 5 get the loopback host and keys 12 to 15 the backend's port.
        for (n in 2..5) {
            settings.encode("$n", "127.0.0.1")
            settings.encode("1$n", "${backend.port()}")
        }
    }

    /** Also stops the Koin that the Application started, which would outlive the test. */
    @After
    fun close() {
        // The backend closes before Koin stops.
        backend.close()
        stopKoin()
    }

    private fun profile(id: Int, name: String, mode: String = "SSH_DIRECT", status: String = "ACTIVE") =
        """{"id": $id, "user_id": "u1", "category_id": 1, "name": "$name", "status": "$status", "sorter": $id, "mode": "$mode",
        "icon": "", "auth": {}, "payload": "GET / HTTP/1.1", "v2ray": "vmess://127.0.0.1", "server": {"host": "127.0.0.1", "port": 2222},
        "dns_server": {"dns1": "192.0.2.1", "dns2": "192.0.2.2"}, "udp_ports": [7300], "category": {"id": 1, "name": "Brasil"}}"""

    private fun entry(name: String, value: String) = """{"name": "$name", "type": "STRING", "value": $value}"""

    /** What the backend serves: config entries, "key": "text" strings and profiles. */
    private fun write(config: List<String> = listOf(), strings: Map<String, String> = mapOf(), vararg profiles: String) {
        // Records how many config entries, strings and profiles were written; start() waits until
        // the screen shows these counts.
        counts = listOf(config.size, strings.size, profiles.size)
        // e.g. mapOf("LBL_OK" to "Feito") becomes "LBL_OK": "Feito".
        val labels = strings.entries.joinToString { (k, v) -> "\"$k\": \"$v\"" }
        data.writeText("""{"config": {"configList": [${config.joinToString()}]}, "strings": {$labels},
            "configs": {"categories": [], "profiles": [${profiles.joinToString()}]}}""")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun idleUntil(done: () -> Boolean) {
        // Up to 100 rounds of 50 ms, about 5 s, draining the main looper each round before giving
        // up.
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            idle()
        }
        throw AssertionError("the screen did not settle")
    }

    /** Starts the activity and waits until it shows what the backend serves (first start: the update search fetches it all). */
    private fun start(intent: Intent? = null): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        idleUntil {
            // With profiles served, waits also until one is selected.
            listOf(activity.configViewModel.configs.value?.entries?.size, activity.stringsViewModel.labels.value?.labels?.size,
                activity.configStateViewModel.profiles.value?.size) == counts && (counts[2] == 0 || activity.configStateViewModel.selectedConfig.value != null)
        }
        // Drains what loading started, so later checks see only what the test's own actions start.
        while (shadowOf(app).nextStartedActivity != null || shadowOf(app).nextStartedService != null) continue
        return controller
    }

    /**
     * A toast with no text is read from its custom TextView.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString() ?: (ShadowToast.getLatestToast().view as TextView).text.toString()

    @Suppress("UNCHECKED_CAST")
    private fun <T> Event<T>.peek() = Event::class.java.getDeclaredField("content").apply { isAccessible = true }.get(this) as T

    /**
     * Each command carries a ServiceMessage ordinal under "key"; a missing extra gives -1, which
     * indexes outside values() and throws.
     */
    private fun commands() = shadowOf(app).broadcastIntents.filter { it.action == "DT_ACTION_SERVICE" }.map { ServiceMessage.values()[it.getIntExtra("key", -1)] }

    @Test
    fun startShowsTheMainLayoutWithWhatTheBackendServes() {
        write(listOf(entry("APP_NAME", "\"Rede Local\"")), mapOf("LBL_STATE_DISCONNECTED" to "Pronto"), profile(7, "SSH Direto"), profile(8, "V2Ray", "V2RAY"))
        val controller = start()
        val activity = controller.get()
        val profiles = activity.requireViewById<Spinner>(R.id.profile_list)
        assertEquals(listOf("SSH Direto", "V2Ray"), (0 until profiles.count).map { profiles.getItemAtPosition(it) })
        // With nothing picked yet, the first served profile is selected.
        assertEquals("SSH Direto", profiles.selectedItem)
        assertEquals("Pronto", activity.requireViewById<TextView>(R.id.status_text).text.toString())
        assertEquals("Rede Local", activity.configViewModel.configs.value!!.get("APP_NAME").value)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is ConfigFragment)
        for (tag in listOf("DtDialogCheckUser", "DtDialogError", "DtDialogVpnPermissionDenied", "DtDialogConfigImport", "DtDialogLogger")) {
            assertTrue(tag, activity.supportFragmentManager.findFragmentByTag(tag) != null)
        }
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(activity).lastRequestedPermission.requestedPermissions)
        assertFalse(app.getSharedPreferences("prefs", 0).getBoolean("FIRST_RUN_4.2.8", true))
        val callbacks = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        val watch = activity.networkCallback!!.callback
        assertTrue(watch in callbacks)
        // Destroying the activity unregisters its network callback.
        controller.destroy()
        assertFalse(watch in shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks)
    }

    @Test
    fun connectSendsThePickedProfileWithTheEnteredCredentialsToTheVpnServiceWhichShowsItsPing() {
        // A listening loopback socket whose port replaces the profile's server port, so the
        // service has something to connect to.
        val server = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
        write(listOf(entry("APP_PING_SERVICE_ENABLED", "true")), profiles = arrayOf(profile(7, "SSH Direto")
            .replace("2222", "${server.localPort}").replace("\"icon\"", "\"url_check_user\": \"http://127.0.0.1:9/u\", \"icon\"")))
        val activity = start().get()
        activity.requireViewById<EditText>(R.id.username).setText("ana")
        activity.requireViewById<EditText>(R.id.password).setText("segredo")
        // A non-null prepare result means VPN consent is needed, so connecting launches that
        // intent for a result.
        ShadowVpnService.setPrepareResult(Intent("consent"))
        activity.requireViewById<Button>(R.id.btn_connect).performClick()
        val consent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("consent", consent.action)
        // From here prepare returns null, meaning consent is already granted.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null)
        idle()
        val vpn = shadowOf(app).nextStartedService
        assertEquals(DtVpnService::class.java.name, vpn.component!!.className)
        val config = VpnServiceManager.config as SshDirectConfig
        assertEquals(listOf("SSH Direto", "ana", "segredo"), listOf(config.name, config.authUsername, config.authPassword))
        // then the limiter starts, and the check-user dialog is handed the connected profile's check URL
        assertEquals(com.quatanix.presenter.services.LimiterAndroidService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertTrue(androidx.lifecycle.ViewModelProvider(activity)[viewmodel.InstallViewModel::class.java].state.value != null)
        // the service connects, and with the ping service on its connect time (ms) shows under the status
        val service = Robolectric.buildService(DtVpnService::class.java, vpn).create().startCommand(0, 1)
        val ping = activity.requireViewById<TextView>(R.id.content_text)
        idleUntil { ping.text.isNotEmpty() }
        assertTrue(ping.text.matches(Regex("\\d{2,}")))
        service.destroy()
        server.close()
    }

    @Test
    fun v2rayAndOpenVpnProfilesConnectToTheServerTheirTextNamesUntilStopped() {
        // A 10 s accept timeout makes a connection that never comes fail the test instead of
        // hanging it.
        val (v2ray, openvpn) = List(2) { ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).apply { soTimeout = 10_000 } }
        write(profiles = arrayOf(profile(7, "V2Ray", "V2RAY").replace("vmess://127.0.0.1", "vless://id@127.0.0.1:${v2ray.localPort}"),
            profile(8, "OpenVPN", "OVPN_SSL").replace("\"icon\"", """"openvpn": "client\nremote 127.0.0.1 ${openvpn.localPort} tcp",
            "proxy": {"host": "127.0.0.1", "port": 9}, "sni": "s", "tls_version": "TLSv1.2", "icon"""")))
        val activity = start().get()
        val connect = activity.requireViewById<Button>(R.id.btn_connect)
        ShadowVpnService.setPrepareResult(null)
        fun connectsUntilStopped(server: ServerSocket) = server.use {
            connect.performClick()
            idle()
            // Skips other started services, such as the limiter, to reach the VPN service.
            val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className == DtVpnService::class.java.name }
            val vpn = Robolectric.buildService(DtVpnService::class.java, started).create().startCommand(0, 1)
            // Accept returns only once the service has connected to this profile's server.
            server.accept().apply { soTimeout = 10_000 }.use { link ->
                idleUntil { activity.requireViewById<TextView>(R.id.status_text).text.toString() == "VPN ESTABELECIDA" }
                // Clicking again while connected stops; the server then reads end of stream, -1,
                // proving the link was closed.
                connect.performClick()
                idle()
                assertEquals(-1, link.getInputStream().read())
            }
            vpn.destroy()
        }
        // The uuid is read from the field at connect time and ends up in the V2Ray config.
        activity.requireViewById<EditText>(R.id.uuid).setText("b831381d")
        connectsUntilStopped(v2ray)
        assertEquals("b831381d", (VpnServiceManager.config as V2rayConfig).uuid)
        activity.requireViewById<Spinner>(R.id.profile_list).setSelection(1)
        idle()
        activity.requireViewById<EditText>(R.id.username).setText("ana")
        activity.requireViewById<EditText>(R.id.password).setText("segredo")
        connectsUntilStopped(openvpn)
        val config = VpnServiceManager.config as OpenVpnConfig
        assertEquals(listOf("OpenVPN", "ana", "segredo"), listOf(config.name, config.authUsername, config.authPassword))
    }

    @Test
    fun submitConfigRefusesWithTheLabelOfWhatIsMissing() {
        write(strings = mapOf("LBL_PASSWORD_INVALID" to "Informe a senha"),
            profiles = arrayOf(profile(7, "SSH"), profile(8, "Inativo", status = "INACTIVE"), profile(9, "V2Ray", "V2RAY")))
        val activity = start().get()
        val state = activity.configStateViewModel
        // Each refusal is read from the latest toast after submitConfig.
        fun refusal(): String = activity.submitConfig().let { toast() }
        val (ssh, inactive, v2ray) = state.profiles.value!!
        // Clearing the stored selection makes submit find no profile.
        state.configRepository.mmkv.encode("SELECTED_CONFIG", null)
        // With no text served for a label, the refusal shows the label key itself; only
        // LBL_PASSWORD_INVALID has text here.
        assertEquals("LBL_CONFIG_NOT_SELECTED", refusal())
        state.select(inactive)
        assertEquals("LBL_CONFIG_NOT_ACTIVE", refusal())
        state.select(ssh)
        state.saveCredentials("", "x", null)
        assertEquals("LBL_USERNAME_INVALID", refusal())
        state.saveCredentials("ana", "", null)
        assertEquals("Informe a senha", refusal())
        state.select(v2ray)
        assertEquals("LBL_UUID_INVALID", refusal())
        // None of the refusals produced a submit result.
        assertNull(state.submitResult.value)
    }

    @Test
    fun messagesShowAsToastsOrInTheAppWhenToastsAreOff() {
        write(listOf(entry("APP_SUCCESS_TOAST_ENABLED", "false")), mapOf("LBL_OK" to "Feito", "LBL_AUTHENTICATION_FAILED" to "Falhou", "LBL_INFO" to "Info"))
        val activity = start().get()
        activity.stringsViewModel.messages.value = Event("LBL_BAD")
        // Messages show as toasts even with success toasts off.
        assertEquals("LBL_BAD", toast())
        activity.stringsViewModel.toasts.value = Event("LBL_OK")
        val shown = activity.serviceViewModel.message
        // With success toasts off, the toast becomes an in-app message titled with LBL_INFO's
        // text.
        assertEquals(listOf("Info", "Feito"), shown.value!!.peek().let { listOf(it.title, it.text) })
        // An authentication failure shows LBL_AUTHENTICATION_FAILED's text as the title.
        activity.serviceViewModel.authFailedEvent.value = Event(null)
        idle()
        assertEquals("Falhou", shown.value!!.peek().title)
    }

    @Test
    fun screenEventsOpenTheirScreens() {
        write(listOf(entry("APP_WEB_VIEW", "\"http://127.0.0.1/\"")))
        val activity = start().get()
        val config = activity.configViewModel
        fun opened() = shadowOf(app).nextStartedActivity
        config.loadingState.value = Event(null)
        assertEquals(WebViewActivity::class.java.name, opened().component!!.className)
        config.downloadState.value = Event("http://127.0.0.1/page")
        assertEquals("http://127.0.0.1/page", opened().getStringExtra("URL"))
        activity.serviceViewModel.connectionReadyEvent.value = Event(null)
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, opened().action)
        config.installState.value = Event(null)
        assertEquals(Settings.ACTION_APN_SETTINGS, opened().action)
        config.checkResult.value = Event(null)
        assertEquals("com.android.phone.settings.RadioInfo", opened().component!!.className)
        // From here starting an activity nothing resolves throws ActivityNotFoundException, which
        // the app shows in a toast.
        shadowOf(app).checkActivities(true)
        config.checkResult.value = Event(null)
        assertTrue(toast().contains("ActivityNotFoundException"))
    }

    @Test
    fun stopRequestsAndAProfilePickedWhileConnectedReachTheService() {
        write(profiles = arrayOf(profile(7, "A"), profile(8, "B")))
        val activity = start().get()
        val service = activity.serviceViewModel
        val state = activity.configStateViewModel
        service.setStatus("CONNECTED")
        service.requestStartStop()
        idle()
        assertEquals(ServiceMessage.MSG_STATE_STOP, commands().last())
        shadowOf(app).clearBroadcastIntents()
        state.saveCredentials("ana", "segredo", null)
        state.select(state.profiles.value!![1])
        // Picking another profile while connected sends exactly one more stop.
        assertEquals(listOf(ServiceMessage.MSG_STATE_STOP), commands())
        service.setStatus("STOPPING")
        // Nothing starts while the service is still stopping.
        assertNull(shadowOf(app).peekNextStartedService())
        service.setStatus("DISCONNECTED")
        idle()
        // Only after the disconnect does the service start, with the profile picked meanwhile.
        assertEquals(DtVpnService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals("B", VpnServiceManager.config!!.name)
    }

    @Test
    fun resumeShowsTheLimiterMessageAndSearchesForUpdatesEveryFiveMinutes() {
        val controller = start(Intent(app, MainActivity::class.java).setAction("MESSAGE_LIMITER_ERROR"))
        val activity = controller.get()
        assertEquals("LIMITER", activity.serviceViewModel.message.value!!.peek<MessageData>().title)
        // The action is cleared once handled.
        assertNull(activity.intent.action)
        val prefs = app.getSharedPreferences("prefs", 0)
        val first = prefs.getLong("lastTime", 0)
        assertTrue(first > 0)
        controller.pause().resume()
        // A resume within five minutes leaves lastTime unchanged.
        assertEquals(first, prefs.getLong("lastTime", 0))
        // 301 s back is just past five minutes (300 s), so the next resume searches again and sets
        // lastTime anew.
        prefs.edit().putLong("lastTime", first - 301_000).apply()
        controller.pause().resume()
        assertTrue(prefs.getLong("lastTime", 0) >= first)
    }

    @Test
    fun webViewLayoutLoadsTheConfiguredPageConnectsTheFirstServedProfileAndBackGoesThroughItsHistory() {
        // profiles holding their credentials, as the layout has no fields for them
        write(profiles = arrayOf(profile(7, "A"), profile(8, "B")).map { it.replace("{}", "{\"username\": \"ana\", \"password\": \"x\"}") }.toTypedArray())
        // The config goes straight into the cache before the activity is built, so the layout
        // choice is known at creation.
        GlobalContext.get().get<UserCache>().save("""{"configList": [${entry("APP_LAYOUT_WEBVIEW_ENABLED", "true")}, ${entry("APP_WEB_VIEW", "\"http://127.0.0.1/a\"")}]}""")
        // lastTime set to now keeps start inside the five-minute window, so no update search runs.
        app.getSharedPreferences("prefs", 0).edit().putLong("lastTime", System.currentTimeMillis()).apply()
        // The WebView layout needs the platform to report the WebView feature.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val web = shadowOf(activity.secondaryWebHolder!!.webViewProvider)
        idleUntil { web.lastLoadedUrl == "http://127.0.0.1/a" }
        assertNull(activity.primaryWebHolder)
        // its connect button connects the first served profile, none being picked
        idleUntil { activity.configStateViewModel.profiles.value?.size == 2 }
        // Drains services started while loading, so the next one seen comes from the click.
        while (shadowOf(app).nextStartedService != null) continue
        ShadowVpnService.setPrepareResult(null)
        activity.requireViewById<Button>(R.id.btn_connect).performClick()
        idle()
        assertEquals(DtVpnService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals("A", VpnServiceManager.config!!.name)
        // Back goes through the page history while it can; once it cannot, back finishes the
        // activity.
        web.setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)
        web.setCanGoBack(false)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
