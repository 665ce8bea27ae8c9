package viewmodel

import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.service.TileBroadcastReceiver

/** Listens to the VPN service's reports (DT_ACTION_ACTIVITY) for this view model until unregisterReceiver. */
fun InstallViewModel.registerReceiver() {
    // A second call while registered does nothing, so only one receiver listens.
    if (receiver != null) return
    val reports = TileBroadcastReceiver(this)
    // NOT_EXPORTED: only broadcasts sent from this app reach the receiver.
    ContextCompat.registerReceiver(getApplication(), reports, IntentFilter("DT_ACTION_ACTIVITY"), ContextCompat.RECEIVER_NOT_EXPORTED)
    receiver = reports
}
