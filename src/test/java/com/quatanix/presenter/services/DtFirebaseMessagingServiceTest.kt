package com.quatanix.presenter.services

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import backend.BackendServer
import channels.ServerChannelFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.tencent.mmkv.MMKV
import device.DeviceRegistrar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DtFirebaseMessagingServiceTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = stopKoin()

    private fun await(done: () -> Boolean) {
        // Polls up to 400 times, 25 ms apart, about 10 seconds. The final assert turns a timeout
        // into a test failure.
        for (i in 0 until 400) if (!done()) Thread.sleep(25)
        assertTrue(done())
    }

    /** A new token, as Firebase hands it to the app's messaging service. */
    private fun newToken(): String {
        // Deleting the token leads to a started service intent carrying the new token in its
        // "token" extra. That intent is replayed into a service built here, so the handler runs
        // under the test.
        FirebaseMessaging.getInstance().deleteToken()
        val intent = shadowOf(app).nextStartedService
        Robolectric.buildService(DtFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        return intent.getStringExtra("token")!!
    }

    @Test
    fun aNewTokenRegistersTheDeviceAndAFailedCallIsOnlyLogged() {
        MMKV.initialize(app)
        // The registered deviceId comes from ANDROID_ID, as the assertion below checks.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "dev-1")
        startKoin { modules(module { single { DeviceRegistrar(ServerChannelFactory()) } }) }
        val backend = BackendServer(0, tmp.newFile("data.json").apply { writeText("{}") }.toPath())
        // Settings "5" and "15" point the registration channel at the local backend's host and
        // port.
        MMKV.mmkvWithID("settings").apply { encode("5", "127.0.0.1"); encode("15", "${backend.port()}") }
        // use{} closes the backend once the first device arrives, so the second registration below
        // has nothing to reach.
        val token = backend.use {
            val token = newToken()
            await { backend.devices.isNotEmpty() }
            token
        }
        // single() also proves that the first token registered exactly one device.
        val device = backend.devices.single()
        assertEquals(listOf("dev-1", Build.DEVICE, Build.MODEL, Build.VERSION.RELEASE, token),
            listOf(device.deviceId, device.deviceName, device.model, device.osVersion, device.pushToken))

        // With the backend gone the call fails and is logged; the service still takes the next message.
        newToken()
        // The failed call shows only as a TaskRunner log entry. No exception reaches the test or
        // stops the service.
        await { ShadowLog.getLogsForTag("TaskRunner").isNotEmpty() }
        // A plain message with title and message extras. Its title must land under
        // EXTERNAL_TITLE_KEY in the "message" preferences.
        Robolectric.buildService(DtFirebaseMessagingService::class.java, Intent().putExtra("title", "Aviso").putExtra("message", "Hoje"))
            .create().startCommand(0, 2)
        assertEquals("Aviso", app.getSharedPreferences("message", Context.MODE_PRIVATE).getString("EXTERNAL_TITLE_KEY", null))
    }
}
