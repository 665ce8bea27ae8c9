package viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cache.CacheStore
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import prefs.PrefsRepository

/**
 * The profiles' update: the version, notes and image the backend serves with the profiles
 * ("version", "version_notes", "image_url"), against the version last applied, kept as
 * "config_version" in the "prefs" preferences (which clearing the app's data empties).
 */
class ConnectionViewModel : ViewModel(), KoinComponent {
    /**
     * Both resolve from Koin lazily, on first use.
     */
    private val repository: PrefsRepository by inject()
    private val cacheStore: CacheStore by inject()

    /** The stored side of the update. */
    class StoredConfig(@JvmField val store: SharedPreferences)

    @JvmField
    val prefs = StoredConfig(get<Context>().getSharedPreferences("prefs", Context.MODE_PRIVATE))

    @JvmField
    var versionNotes: String? = null

    @JvmField
    var newVersion = 0

    @JvmField
    var imageUrl: String? = null

    /** An event each time the backend serves another version than the one applied. */
    @JvmField
    val state = MutableLiveData<Event<Any?>>()

    /** Fetches the profiles' version and notes; a failure leaves things as they were. */
    fun check(userId: String): Job = viewModelScope.launch(Dispatchers.IO) {
        try {
            // Sets the version, notes and image even when no event follows.
            read(repository.fetch(userId))
            // Compares as strings against "0" when nothing is stored. Served 3 with "2" stored
            // fires the event; a lower version fires it too. A missing version with nothing stored
            // fires nothing.
            if (newVersion.toString() != prefs.store.getString("config_version", "0")) {
                state.postValue(Event(null))
            }
        } catch (e: Exception) {
            Log.w("ConnectionViewModel", "profiles' version not fetched", e)
        }
    }

    /** Fetches the profiles, keeps them and records their version as applied. */
    suspend fun update(userId: String) {
        withContext(Dispatchers.IO) {
            try {
                val json = repository.fetch(userId)
                read(json)
                // The version is recorded only after the profiles are saved. Any failure keeps the
                // old version, so the next check reports the update again.
                cacheStore.save(json)
                prefs.store.edit().putString("config_version", newVersion.toString()).apply()
            } catch (e: Exception) {
                Log.w("ConnectionViewModel", "profiles not updated", e)
            }
        }
    }

    private fun read(json: String) {
        val data = JsonParser.parseString(json).asJsonObject
        // A missing or null "version" counts as 0. Non-integer text such as "1.2" throws, which
        // both callers catch.
        newVersion = data.text("version")?.toInt() ?: 0
        versionNotes = data.text("version_notes") ?: ""
        imageUrl = data.text("image_url")
    }

    /**
     * A JSON null counts as absent.
     */
    private fun JsonObject.text(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
}
