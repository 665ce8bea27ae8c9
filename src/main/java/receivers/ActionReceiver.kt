package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.config.ServerProfile
import com.quatanix.presenter.services.LimiterAndroidService
import messaging.ServiceMessage
import network.DownloadFactory

/**
 * The limiter's receiver of the VPN service's reports (DT_ACTION_ACTIVITY; mode 2 of the state
 * receivers, TileBroadcastReceiver being 0 and 1): a connected report starts a check, a stop ends the limiter.
 */
class ActionReceiver(@JvmField val mode: Int, private val service: LimiterAndroidService) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing "key" extra reads as 0.
        when (c2.p_2.h(intent.getIntExtra("key", 0))) {
            // Both connected reports start a check, so a reply to a register request still
            // triggers one.
            ServiceMessage.MSG_SERVICE_CONNECTED, ServiceMessage.MSG_STATE_CONNECTED -> service.check(this, context)
            // When the tunnel reports stopped, the limiter service ends itself.
            ServiceMessage.MSG_STATE_STOPPED -> service.stopSelf()
            else -> Unit
        }
    }

    /** Whom the check-user URL is asked about: the profile's user (its UUID for V2Ray), else the one the user entered. */
    fun token(user: ServerProfile): String? = DownloadFactory.user(user, service.mmkvHolder.value.getCredentials())
}
