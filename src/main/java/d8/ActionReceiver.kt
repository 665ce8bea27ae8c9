package d8

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import broadcast.Broadcasts
import com.velrifen.service.DtVpnService
import com.velrifen.service.VpnServiceManager
import messaging.ServiceMessage

/** The VPN service's receiver of the app's commands (DT_ACTION_SERVICE). */
class ActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing "key" extra reads as 0 before translation.
        when (c2.p_2.h(intent.getIntExtra("key", 0))) {
            // With no live service, a stop does nothing.
            ServiceMessage.MSG_STATE_STOP -> (VpnServiceManager.serviceRef?.get() as DtVpnService?)?.stopVpn()
            ServiceMessage.MSG_REGISTER_CLIENT -> {
                val state = VpnServiceManager.state
                // CONNECTED answers with MSG_SERVICE_CONNECTED, and every other state with its
                // forState message.
                val reply = if (state == "CONNECTED") ServiceMessage.MSG_SERVICE_CONNECTED else ServiceMessage.forState(state)
                Broadcasts.send(context, "DT_ACTION_ACTIVITY", reply, null)
            }
            else -> Unit
        }
    }
}
