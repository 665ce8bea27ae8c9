package viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.log.LogMessage
import app.log.MessageLog
import event.Event
import messaging.ServiceMessage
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
        // setValue: callers must be on the main thread.
        status.value = value
        // True only for exactly "CONNECTED". CONNECTING, AUTH and every other status give false.
        isConnected.value = value == "CONNECTED"
    }

    fun showMessage(data: MessageData) {
        message.value = Event(data)
    }

    // What the state receiver and the tunnel's log hand to the screens

    /** The text of the service's content messages (a ping result ...). */
    @JvmField
    val contentMessage = MutableLiveData<String>()

    /** The tunnel's log as of the last message, and an event for each message. */
    @JvmField
    val logMessages = MutableLiveData<List<LogMessage>>()
    @JvmField
    val logEvent = MutableLiveData<Event<Any?>>()

    /**
     * Registered when the view model is built. Adding and removing lock MessageLog.subscribers, so
     * both must keep locking that list.
     */
    private val logSubscriber = Subscriber(this).also { synchronized(MessageLog.subscribers) { MessageLog.subscribers.add(it) } }

    fun refreshLogs() {
        // Copied under the lock, so the posted list cannot change while the screens read it.
        // postValue lets any thread call this.
        logMessages.postValue(synchronized(MessageLog.messages) { ArrayList(MessageLog.messages) })
    }

    override fun onCleared() {
        // Without removal the log would keep this view model after it is cleared.
        synchronized(MessageLog.subscribers) { MessageLog.subscribers.remove(logSubscriber) }
    }
    // Main screen (MainActivity)
    /** The connect/stop button: true asks to stop the connection, false to start one. */
    @JvmField
    val startStopEvent = MutableLiveData<Event<Boolean?>>()

    /** Published when the screen comes back five minutes or more after the last time: it searches for updates. */
    @JvmField
    val timeoutEvent = MutableLiveData<Event<Any?>>()

    /** The receiver of the service's reports while the screen listens (registerReceiver). */
    @JvmField
    var receiver: BroadcastReceiver? = null

    /** A stop request while the service reports any state but DISCONNECTED, else a start request. */
    fun requestStartStop() {
        // A null status (nothing reported yet) asks to start. AUTH, CONNECTING or CONNECTED ask to
        // stop.
        startStopEvent.value = Event(status.value.let { it != null && it != "DISCONNECTED" })
    }

    /** Asks the VPN service for its state; a running service answers with it. */
    fun registerClient() = ServiceMessage.MSG_REGISTER_CLIENT.send(getApplication<Application>())

    /** Before a connection is submitted the service's state is asked for again. */
    fun load() = registerClient()

    fun unregisterReceiver() {
        // Unregisters only what is registered. Resetting to null lets registerReceiver register
        // again.
        receiver?.let { getApplication<Application>().unregisterReceiver(it) }
        receiver = null
    }

    /** Notes the time (the "prefs" preferences' "lastTime") and publishes the timeout. */
    fun publishTimeout() {
        // apply() writes in the background; the event does not wait for the write.
        getApplication<Application>().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putLong("lastTime", System.currentTimeMillis()).apply()
        timeoutEvent.value = Event(null)
    }

    /** The in-app display of an error text, used when error toasts are turned off: the message dialog. */
    fun showErrorMessage(text: String) = showMessage(MessageData(settingsCache.labels().getLabel("LBL_ALERT", "").text, text))

    fun showSuccessMessage(text: String) = showMessage(MessageData(settingsCache.labels().getLabel("LBL_INFO", "").text, text))

    // The logger and check-user dialogs

    /** Shows the logger dialog. */
    @JvmField
    val logs = MutableLiveData<Event<Any?>>()

    /** The user check to show: an event carrying the selected profile's check-user URL. */
    @JvmField
    val state = MutableLiveData<Event<String>>()
}
