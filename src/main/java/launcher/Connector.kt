package launcher

import android.content.Context
import com.velrifen.service.VpnServiceManager

/**
 * How a profile connects: its JSON goes to the VPN service's start for its kind ([SSH] builds the
 * tunnel for the SSH and SSL modes, [V2RAY] and [OPENVPN] their engine's config); the flag
 * (APP_PING_SERVICE_ENABLED) is the tunnel's option.
 */
enum class Connector(private val start: (Context, String, Boolean) -> Unit) {
    SSH(VpnServiceManager::startSsh),
    V2RAY(VpnServiceManager::startV2ray),
    OPENVPN(VpnServiceManager::startOpenVpn);

    /**
     * Calls the same function that c() returns, so both paths reach this kind's VPN service start.
     */
    fun send(context: Context, json: String, ping: Boolean) = start(context, json, ping)

    /** [send] as a function, the form [ConnectionLauncher] takes. */
    fun c(): (Context, String, Boolean) -> Unit = start
}
