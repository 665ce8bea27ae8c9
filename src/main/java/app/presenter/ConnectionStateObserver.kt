package app.presenter

import androidx.lifecycle.Observer
import com.quatanix.presenter.MainActivity
import messaging.ServiceMessage

/**
 * 0: another profile was picked while connected: stops the connection, and once the service
 * reports it down (not just stopping) submits the picked profile and stops watching.
 */
class ConnectionStateObserver(val where: Int, val activity: MainActivity) : Observer<Boolean?> {
    /**
     * Set on the first true, so further connected reports don't send a second stop.
     */
    private var stopSent = false

    override fun onChanged(value: Boolean?) {
        if (value == true && !stopSent) {
            stopSent = true
            ServiceMessage.MSG_STATE_STOP.send(activity)
        } else if (value == false && activity.serviceViewModel.status.value != "STOPPING") {
            // Removed before submitting, so a later false can't submit the profile twice.
            activity.serviceViewModel.isConnected.removeObserver(this)
            activity.submitConfig()
        }
    }
}
