package launcher

import android.content.Context
import com.velrifen.service.VpnServiceManager

/**
 * How a profile connects: its JSON goes to the VPN service, which builds the tunnel for the JSON's
 * mode (SSH and SSL) and rejects the others; the flag (APP_PING_SERVICE_ENABLED) is the tunnel's option.
 */
object Connector {
    fun send(context: Context, json: String, ping: Boolean) = VpnServiceManager.startSsh(context, json, ping)

    /** [send] as a function, the form [ConnectionLauncher] takes. */
    fun c(): (Context, String, Boolean) -> Unit = ::send
}
