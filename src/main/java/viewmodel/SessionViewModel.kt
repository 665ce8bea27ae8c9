package viewmodel

import androidx.lifecycle.ViewModel
import storage.MmkvHolder

/** The view model over the user's stored credentials. */
class SessionViewModel(@JvmField val mmkvHolder: MmkvHolder) : ViewModel()
