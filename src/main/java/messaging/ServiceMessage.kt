package messaging

import android.content.Context
import broadcast.Broadcasts

/**
 * Messages between the app and the VPN service, broadcast with their ordinal as the "key" extra.
 * The first two are commands to the service (DT_ACTION_SERVICE); the rest are its reports
 * (DT_ACTION_ACTIVITY), and the receivers switch on their ordinals, so the order is fixed.
 * MSG_SERVICE_CONNECTED answers MSG_REGISTER_CLIENT while connected: the state without the
 * "newly connected" events of MSG_STATE_CONNECTED.
 */
enum class ServiceMessage {
    /**
     * Adding a constant anywhere but after MSG_PING_RESULT shifts the ordinals that the receivers
     * switch on.
     */
    MSG_REGISTER_CLIENT,
    MSG_STATE_STOP,
    MSG_SERVICE_CONNECTED,
    MSG_SERVICE_DISCONNECTED,
    MSG_STATE_CONNECTING,
    MSG_STATE_CONNECTED,
    MSG_STATE_DISCONNECTED,
    MSG_STATE_AUTH,
    MSG_STATE_AUTH_SUCCESS,
    MSG_STATE_AUTH_FAILED,
    MSG_STATE_RECONNECTING,
    MSG_STATE_STOPPING,
    MSG_STATE_STOPPED,
    MSG_STATE_WAITING,
    MSG_STATE_NO_NETWORK,
    MSG_PING_RESULT;

    /** Sends this command to the running VPN service. */
    fun send(context: Context) = Broadcasts.send(context, "DT_ACTION_SERVICE", this, null)

    /**
     * An unknown state throws IllegalArgumentException; for example, "CONNECTED" maps to
     * MSG_STATE_CONNECTED.
     */
    companion object {
        /** The report of a tunnel state, named as the service names its states. */
        @JvmStatic
        fun forState(state: String): ServiceMessage = valueOf("MSG_STATE_$state")
    }
}
