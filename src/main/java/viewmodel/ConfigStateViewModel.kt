package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.ServerProfile
import app.session.UserSession
import cache.CacheStore
import config.DefaultClientData
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import prefs.PrefsRepository
import prefs.PrefsWrapper
import storage.MmkvHolder

/**
 * The main screen's profile state: the profiles served (kept in [configRepository]), the one
 * picked, the credentials the user entered ([credentialsRepository]) and the events the screen
 * handles once each.
 */
class ConfigStateViewModel(
    @JvmField val configRepository: CacheStore,
    @JvmField val prefsRepository: PrefsRepository,
    @JvmField val credentialsRepository: MmkvHolder,
    @JvmField val prefsWrapper: PrefsWrapper
) : ViewModel() {

    @JvmField
    val profiles = MutableLiveData<List<ServerProfile>>()

    @JvmField
    val selectedConfig = MutableLiveData<ServerProfile?>()

    /** The stored credentials, published by initialize() for the fields to show. */
    @JvmField
    val credentials = MutableLiveData<DefaultClientData>()

    /** Label keys (or texts) of refusals and failures, shown as error toasts. */
    @JvmField
    val configList = MutableLiveData<Event<String>>()

    /** A profile was picked (its id): the screen reconnects with it when connected. */
    @JvmField
    val validation = MutableLiveData<Event<Int>>()

    /** The picked profile with the credentials merged in, as JSON, to connect with. */
    @JvmField
    val submitResult = MutableLiveData<Event<String>>()

    /** Label keys of outcomes, shown as success toasts. */
    @JvmField
    val importResult = MutableLiveData<Event<String>>()

    @JvmField
    val stopRequest = MutableLiveData<Event<Any?>>()

    /** Publishes the stored profiles and the picked one. */
    fun load() {
        // Uses setValue, so it must run on the main thread; importConfig calls it there after
        // saving.
        profiles.value = configRepository.getProfiles()
        selectedConfig.value = configRepository.getSelectedConfig()
    }

    /** Fetches the user's profiles, keeps and publishes them; a failure is posted as an error. */
    fun load(userId: String): Job = viewModelScope.launch(Dispatchers.IO) {
        try {
            // Saved before reading back, so a fetch that throws leaves the stored profiles and the
            // pick untouched.
            configRepository.save(prefsRepository.fetch(userId))
            val fresh = configRepository.getProfiles()
            // The picked profile is kept as it was served then: it takes what is served now.
            configRepository.getSelectedConfig()?.let { picked -> fresh.firstOrNull { it.id == picked.id }?.let(configRepository::select) }
            profiles.postValue(fresh)
            selectedConfig.postValue(configRepository.getSelectedConfig())
        } catch (e: Exception) {
            // Errors without a message fall back to toString, so the toast is never empty.
            configList.postValue(Event(e.message ?: e.toString()))
        }
    }

    /**
     * Without a user id the fetch still runs, with "" as the id.
     */
    fun loadAsync(): Job = load(UserSession.userId ?: "")

    fun initialize() {
        credentials.value = credentialsRepository.getCredentials()
    }

    fun select(profile: ServerProfile) {
        configRepository.select(profile)
        selectedConfig.value = profile
        // Fired on every select, including calls from outside pick.
        validation.value = Event(profile.id)
    }

    fun saveCredentials(username: String?, password: String?, uuid: String?) =
        credentialsRepository.saveCredentials(username, password, uuid)

    /** Where [profiles] hold the picked profile: the first one counts as picked while none is. */
    fun pickedIndex(profiles: List<ServerProfile>) = profiles.indexOfFirst { it.id == selectedConfig.value?.id }.coerceAtLeast(0)

    /** Picks the served profile at [position], unless it is picked already. */
    fun pick(position: Int) {
        // A position outside the list, or no profiles yet, does nothing.
        val profile = profiles.value?.getOrNull(position) ?: return
        // Re-picking the current profile fires no validation event.
        if (profile.id != selectedConfig.value?.id) select(profile)
    }
}
