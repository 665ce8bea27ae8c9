package viewmodel

import android.os.Looper
import backend.BackendServer
import channels.PrefsChannelFactory
import channels.SettingsChannelFactory
import channels.UserChannelFactory
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PrefsRepository
import settings.SettingsCache
import settings.SettingsRepository
import user.UserCache
import user.UserRepository

@RunWith(RobolectricTestRunner::class)
class BackendDataTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * One file serves config, strings and profiles. Rewriting it between fetches changes what the
     * backend serves.
     */
    private fun data(name: String) = """{"config": {"configList": [{"name": "APP_NAME", "type": "STRING", "value": "$name"}]},
        "strings": {"LBL_CONNECT": "Conectar $name"}, "configs": {"categories": [{"id": 1}], "profiles": [{"id": 7, "name": "$name"}]}}"""

    private fun settle(job: Job) {
        // Joins the fetch job, then idles the main looper so values posted to the main thread
        // become visible.
        runBlocking { job.join() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun viewModelsPublishWhatTheBackendServesAndKeepItWhenTheBackendIsGone() {
        val context = RuntimeEnvironment.getApplication()
        MMKV.initialize(context)
        val file = tmp.newFile("data.json").apply { writeText(data("Alpha")) }
        val update = UpdateViewModel(UserCache(context, MMKV.defaultMMKV()), UserRepository(UserChannelFactory()))
        val strings = DownloadViewModel(SettingsRepository(SettingsChannelFactory()), SettingsCache(context, MMKV.defaultMMKV()))
        BackendServer(0, file.toPath()).use { backend ->
            val settings = MMKV.mmkvWithID("settings")
            // Hosts "2" to "4" and ports "12" to "14" point the three channels at the local
            // backend.
            for (n in 2..4) {
                settings.encode("$n", "127.0.0.1")
                settings.encode("1$n", "${backend.port()}")
            }
            settle(update.refresh("u1"))
            settle(strings.checkUpdates("u1"))
            assertEquals("Alpha", update.configs.value!!.get("APP_NAME").value)
            assertEquals("Conectar Alpha", strings.labels.value!!.getLabel("LBL_CONNECT", "").text)
            // The prefs channel returns the raw profiles JSON, checked here only while the Alpha
            // data is served.
            assertTrue(PrefsRepository(PrefsChannelFactory()).fetch("u1").contains("\"name\":\"Alpha\""))

            file.writeText(data("Beta"))
            settle(update.refresh("u1"))
            settle(strings.checkUpdates("u1"))
            assertEquals("Beta", update.configs.value!!.get("APP_NAME").value)
            assertEquals("Conectar Beta", strings.labels.value!!.getLabel("LBL_CONNECT", "").text)
        }
        // With the backend closed, the fetches fail but the Beta values stay published, and the
        // error names UNAVAILABLE.
        settle(update.refresh("u1"))
        settle(strings.checkUpdates("u1"))
        assertEquals("Beta", update.configs.value!!.get("APP_NAME").value)
        assertEquals("Conectar Beta", strings.labels.value!!.getLabel("LBL_CONNECT", "").text)
        assertTrue(update.errorState.value!!.consume()!!.contains("UNAVAILABLE"))
    }
}
