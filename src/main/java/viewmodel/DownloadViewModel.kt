package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dispatch.TaskDispatcher
import event.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import model.LabelMap
import settings.SettingsCache
import settings.SettingsRepository

/** The app strings for the screens: what the cache holds, then what the backend serves. */
class DownloadViewModel(@JvmField val repository: SettingsRepository, @JvmField val settingsCache: SettingsCache) : ViewModel() {

    /** Fetches run here; cleared with the view model. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Suppress("UNCHECKED_CAST")
    val labels: MutableLiveData<LabelMap> by lazy { TaskDispatcher(6, this).invoke() as MutableLiveData<LabelMap> }

    /** Fetches the user's app strings, keeps and publishes them; on failure the strings stay as they were. */
    fun checkUpdates(userId: String): Job {
        // Resolved before launching, so the coroutine posts to the same LiveData the screens
        // observe.
        val labels = labels
        return scope.launch {
            try {
                // Saved before publishing; a failure leaves both the cache and the shown strings
                // as they were.
                settingsCache.save(repository.fetch(userId))
                labels.postValue(settingsCache.labels())
            } catch (e: Exception) {
                android.util.Log.w("DownloadViewModel", "app strings not fetched", e)
            }
        }
    }

    override fun onCleared() {
        // Cancels fetches still running; results are not posted after clearing.
        scope.cancel()
    }

    // Main screen (MainActivity)
    /** [labels] under MainActivity's name for it. */
    val messageMap get() = labels

    /** Label keys (or texts) of failures to show as error toasts. */
    @JvmField
    val messages = MutableLiveData<Event<String>>()

    /** Label keys (or texts) of outcomes to show as success toasts. */
    @JvmField
    val toasts = MutableLiveData<Event<String>>()
    // The app update dialog

    /** Asks the app update dialog to install the update it has downloaded. */
    @JvmField
    val downloadState = MutableLiveData<Event<Any?>>()
}
