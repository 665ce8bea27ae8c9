package app.presenter

import android.content.Context
import app.config.ServerProfile
import com.velrifen.service.VpnServiceManager

/** Hands a profile's JSON to the VPN service's tunnel, which runs the SSH and SSL modes and refuses the others. */
object ProfileConnector {
    fun send(context: Context, config: String, exportLocal: Boolean) = VpnServiceManager.startSsh(context, config, exportLocal)
}

val ServerProfile.connector: ProfileConnector
    get() = ProfileConnector
