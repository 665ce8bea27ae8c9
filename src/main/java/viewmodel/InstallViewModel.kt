package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.e0_2
import app.log.LogMessage
import event.Event
import settings.SettingsCache
import user.UserCache

/** The VPN service's state for the screens: its status, its connection events and the messages to show. */
class InstallViewModel(
    application: Application,
    @JvmField val settingsCache: SettingsCache,
    @JvmField val userCache: UserCache
) : AndroidViewModel(application) {

    /** The service's status: CONNECTING, CONNECTED, AUTH, AUTH_FAILED, DISCONNECTED ... */
    @JvmField
    val status = MutableLiveData<String>()

    /** Whether the VPN is connected; null until the service first reports. */
    @JvmField
    val isConnected = MutableLiveData<Boolean>()

    @JvmField val connectedEvent = MutableLiveData<Event<Any?>>()
    @JvmField val connectionStartedEvent = MutableLiveData<Event<Any?>>()
    @JvmField val connectionReadyEvent = MutableLiveData<Event<Any?>>()
    @JvmField val disconnectedEvent = MutableLiveData<Event<Any?>>()
    @JvmField val authFailedEvent = MutableLiveData<Event<Any?>>()

    /** Messages for the message dialog. */
    @JvmField
    val message = MutableLiveData<Event<MessageData>>()

    fun setStatus(value: String) {
        status.value = value
        isConnected.value = value == "CONNECTED"
    }

    fun showMessage(data: MessageData) {
        message.value = Event(data)
    }

    // dialogs2: the logger and check-user dialogs

    /** Shows the logger dialog. */
    @JvmField
    val logs = e0_2<Event<Any?>>()

    /** The tunnel's log as of the last message. */
    @JvmField
    val logMessages = e0_2<List<LogMessage>>()

    /** The user check to show: an event carrying the selected profile's check-user URL. */
    @JvmField
    val state = e0_2<Event<String>>()
}
