package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event

/** The settings dialog's view model (the layouts' "settings" variable): the events that show and close it. */
class SettingsViewModel : ViewModel() {
    /**
     * Each event is handled once by the dialog's owner.
     */
    @JvmField
    val showEvent = MutableLiveData<Event<Any?>>()

    @JvmField
    val dismissEvent = MutableLiveData<Event<Any?>>()
}
