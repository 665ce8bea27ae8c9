package app.service

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.jenetconexao.pro.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import settings.SettingsCache
import user.UserCache
import viewmodel.InstallViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TileBroadcastReceiverTest {
    @Test
    fun theViewModelModeSetsStatusEventsAndMessagesAndPlaysTheSounds() {
        val app = RuntimeEnvironment.getApplication()
        // MMKV must be initialized before any mmkvWithID call.
        MMKV.initialize(app)
        val config = UserCache(app, MMKV.mmkvWithID("config"))
        // Enables alert sounds, so status changes start a MediaPlayer.
        config.save("""{"configList":[{"name":"APP_ALERT_SOUND_ENABLED","type":"BOOLEAN","value":true}]}""")
        val model = InstallViewModel(app, SettingsCache(app, MMKV.mmkvWithID("strings")), config)
        val players = mutableListOf<ShadowMediaPlayer>()
        // ShadowMediaPlayer needs media info for each source, so one empty MediaInfo is supplied
        // for all.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        val receiver = TileBroadcastReceiver(model)
        fun receive(key: Int, content: String? = null) {
            receiver.onReceive(app, Intent("DT_ACTION_ACTIVITY").putExtra("key", key).putExtra("content", content))
            // Idles the main looper so posted updates and sounds run before asserting.
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Key 5 sets connected, the connection flag and three events.
        receive(5)
        assertEquals("CONNECTED" to true, model.status.value to model.isConnected.value)
        listOf(model.connectedEvent, model.connectionStartedEvent, model.connectionReadyEvent).forEach { assertNotNull(it.value) }
        receive(9)
        assertEquals("AUTH_FAILED", model.status.value)
        assertNotNull(model.authFailedEvent.value)
        // Only started players count, and they must be the connected sound and then the auth error
        // sound.
        assertEquals(listOf(R.raw.connected, R.raw.auth_error), players.filter { it.state == ShadowMediaPlayer.State.STARTED }.map { it.sourceResId })
        // Key 15 sets the content message and leaves the status unchanged.
        receive(15, "ping 42 ms")
        assertEquals("ping 42 ms" to "AUTH_FAILED", model.contentMessage.value to model.status.value)
        // Key 12 disconnects.
        receive(12)
        assertEquals("DISCONNECTED", model.status.value)
        assertNotNull(model.disconnectedEvent.value)
    }
}
