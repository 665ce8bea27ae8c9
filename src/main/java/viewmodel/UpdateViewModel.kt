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
import model.ConfigList
import user.UserCache
import user.UserRepository

/** The app config for the screens: what the cache holds, then what the backend serves. */
class UpdateViewModel(@JvmField val userCache: UserCache, @JvmField val repository: UserRepository) : ViewModel() {

    /** Fetches run here; cleared with the view model. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Built once, on first access, by TaskDispatcher 5.
     */
    @Suppress("UNCHECKED_CAST")
    val configs: MutableLiveData<ConfigList> by lazy { TaskDispatcher(5, this).invoke() as MutableLiveData<ConfigList> }

    /** Failures to show, as label keys or texts. */
    @JvmField
    val errorState = MutableLiveData<Event<String>>()

    /** Fetches the user's app config, keeps and publishes it; on failure the config stays and the error is posted. */
    fun refresh(userId: String): Job {
        // Resolved before launching, so the coroutine posts to the LiveData already handed out.
        val configs = configs
        return scope.launch {
            try {
                // Saved before publishing; a failed fetch leaves the cached config and the shown
                // one unchanged.
                userCache.save(repository.fetch(userId))
                configs.postValue(userCache.settings())
            } catch (e: Exception) {
                // Errors without a message fall back to toString, so the text is never empty.
                errorState.postValue(Event(e.message ?: e.toString()))
            }
        }
    }

    override fun onCleared() {
        // Cancels fetches still running, so nothing is posted after clearing.
        scope.cancel()
    }

    // Main screen (MainActivity): the screen's requests, each handled once by the activity
    /** Search for updates: reload the config, the strings and the profiles. */
    @JvmField
    val pendingUpdate = MutableLiveData<Event<Any?>>()

    /** Open the app config's web page (APP_WEB_VIEW). */
    @JvmField
    val loadingState = MutableLiveData<Event<Any?>>()

    /** Open the phone's radio info screen. */
    @JvmField
    val checkResult = MutableLiveData<Event<Any?>>()

    /** Open the given URL in the web view screen. */
    @JvmField
    val downloadState = MutableLiveData<Event<String?>>()

    /** Open the mobile network's access point settings. */
    @JvmField
    val installState = MutableLiveData<Event<Any?>>()
    // The dialogs' events

    /** Confirms clearing the app's data (the clear-data dialog logs out, the settings dialog closes). */
    @JvmField
    val clearDataEvent = MutableLiveData<Event<Any?>>()

    /** Shows the clear-data dialog. */
    @JvmField
    val showDialogEvent = MutableLiveData<Event<Any?>>()

    /** Shows the VPN-permission-denied dialog. */
    @JvmField
    val vpnPermissionDeniedEvent = MutableLiveData<Event<Any?>>()

    /** Opens the system's VPN settings (the VPN-permission-denied dialog's button). */
    @JvmField
    val openSettingsEvent = MutableLiveData<Event<Any?>>()
}
