package app.presenter

import app.config.OpenVpnProxyProfile
import app.config.ServerProfile
import app.config.V2rayProfile
import launcher.Connector

/** How the profile connects: the connector of its kind (the OpenVPN kinds all extend OpenVpnProxyProfile). */
val ServerProfile.connector: Connector
    get() = when (this) {
        is V2rayProfile -> Connector.V2RAY
        is OpenVpnProxyProfile -> Connector.OPENVPN
        else -> Connector.SSH
    }
