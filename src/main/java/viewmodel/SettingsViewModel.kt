package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.e0_2
import event.Event

/** The settings dialog's view model (the layouts' "settings" variable): the events that show and close it. */
class SettingsViewModel : ViewModel() {
    @JvmField
    val showEvent = e0_2<Event<Any?>>()

    @JvmField
    val dismissEvent = e0_2<Event<Any?>>()
}
