package app.settings.dialog

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.google.gson.Gson
import com.quatanix.presenter.MainActivity
import com.tencent.mmkv.MMKV
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import viewmodel.DownloadViewModel
import viewmodel.UpdateViewModel

/** The dialogs' tests' host: MainActivity, its app config, strings and profiles served by the backend stand-in. */
class MainScreen(private val file: File, config: Map<String, Any>, strings: Map<String, String> = emptyMap(),
                 configs: Map<String, Any> = emptyMap()) : AutoCloseable {
    /**
     * The backend is opened on the file serve() writes, so each later serve() call changes what
     * the next fetch returns.
     */
    private val backend: BackendServer
    val controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    init {
        // The file is written before the backend is created on it, so the backend has content from
        // the start.
        serve(config, strings, configs)
        backend = BackendServer(0, file.toPath())
        val settings = MMKV.mmkvWithID("settings")
        // The settings are written before setup() below, so the activity starts with the backend's
        // address and port already stored.
        for (n in 2..5) {
            settings.encode("$n", "127.0.0.1")
            settings.encode("1$n", "${backend.port()}")
        }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(viewModel<DownloadViewModel>().checkUpdates(""))
        refresh()
    }

    fun serve(config: Map<String, Any>, strings: Map<String, String> = emptyMap(), configs: Map<String, Any> = emptyMap()) {
        // Booleans are typed BOOLEAN and every other value STRING, e.g. true becomes BOOLEAN and
        // "x" becomes STRING.
        val entries = config.map { (name, value) -> mapOf("name" to name, "type" to if (value is Boolean) "BOOLEAN" else "STRING", "value" to value) }
        // Entries in configs replace the empty defaults under the same key.
        val profiles = mapOf("categories" to emptyList<Any>(), "profiles" to emptyList<Any>()) + configs
        file.writeText(Gson().toJson(mapOf("config" to mapOf("configList" to entries), "strings" to strings, "configs" to profiles)))
    }

    /** Fetches the app config again (what serve() put there). */
    fun refresh() = settle(viewModel<UpdateViewModel>().refresh(""))

    /**
     * The provider is scoped to the activity, so this returns the instance the activity itself
     * uses.
     */
    inline fun <reified T : ViewModel> viewModel(): T = ViewModelProvider(activity)[T::class.java]

    inline fun <reified T : Any> koin(): T = activity.get()

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> fragment(tag: String): T = activity.supportFragmentManager.findFragmentByTag(tag) as T

    /** The activity started last. */
    fun lastStarted(): Intent = shadowOf(activity).nextStartedActivity

    /** Waits for the job (a fetch on a background thread), then runs what it posted to the main thread. */
    fun settle(job: Job? = null) {
        // The job is joined first, so whatever it posts is already queued when the looper is
        // idled.
        if (job != null) runBlocking { job.join() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main thread until the condition holds, for at most 15 s. */
    fun await(condition: () -> Boolean) {
        // 750 passes of 20 ms give the 15 s limit, and the condition is checked once more after
        // the last pass.
        repeat(750) {
            if (condition()) return
            Thread.sleep(20)
            settle()
        }
        check(condition()) { "timed out" }
    }

    override fun close() = backend.close()
}

/** A message dialog's title and text. */
fun MessageDialog.texts() = binding.titleText.text.toString() to binding.contentText.text.toString()
