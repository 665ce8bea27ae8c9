package com.velrifen.service

import android.content.Intent
import android.net.IpPrefix
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import broadcast.Broadcasts
import d8.VpnServiceHost
import java.lang.ref.SoftReference
import java.net.InetAddress
import messaging.ServiceMessage

/**
 * The VPN service: each start connects the current config (the notification's reconnect action is
 * a plain start), and the action STOP_VPN_SERVICE stops the tunnel and the service.
 */
class DtVpnService : VpnService(), VpnServiceHost {
    private var vpnInterface: ParcelFileDescriptor? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Any other start reconnects, including one with a null intent.
        if (intent?.action == "STOP_VPN_SERVICE") {
            stopVpn()
        } else {
            // A soft reference lets the manager reach this service without keeping a destroyed one
            // alive.
            VpnServiceManager.serviceRef = SoftReference(this)
            VpnServiceManager.connect()
        }
        return START_NOT_STICKY
    }

    /** Opens the VPN interface for the current config: one address, its DNS servers, all routes. */
    fun prepareInterface() {
        // With no config, no interface opens and any earlier one stays as it is.
        val config = VpnServiceManager.config ?: return
        val builder = Builder().setSession(config.name)
            .addAddress(InetAddress.getByName("10.0.0.2"), 32)
            .addRoute(InetAddress.getByName("0.0.0.0"), 0)
        // Blank servers are skipped. If both are blank, the interface gets no DNS server.
        listOf(config.dnsMainServer, config.dnsSecondaryServer).filter { it.isNotBlank() }
            .forEach { builder.addDnsServer(InetAddress.getByName(it)) }
        // With the local network exported, its private ranges stay outside the tunnel.
        if (config.exportLocalEnabled && Build.VERSION.SDK_INT >= 33) {
            // excludeRoute and IpPrefix need API 33, so on older versions these private ranges
            // still go through the tunnel.
            listOf("10.0.0.0" to 8, "172.16.0.0" to 12, "192.168.0.0" to 16).forEach { (address, prefix) ->
                builder.excludeRoute(IpPrefix(InetAddress.getByName(address), prefix))
            }
        }
        // The old descriptor closes before establish opens the new one, so a reconnect keeps only
        // one interface.
        vpnInterface?.close()
        // establish returns null when the app is not prepared as the VPN.
        vpnInterface = builder.establish()
    }

    /** Stops the tunnel, reports STOPPED and ends the service. */
    fun stopVpn() {
        // The collector is cancelled first, so no state reported during the stop arrives after
        // STOPPED.
        VpnServiceManager.collectJob?.cancel()
        VpnServiceManager.serviceRef = null
        VpnServiceManager.sshTunnel?.stop()
        VpnServiceManager.state = "STOPPED"
        Broadcasts.send(this, "DT_ACTION_ACTIVITY", ServiceMessage.MSG_STATE_STOPPED, null)
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /** The tunnel, notification and receiver belong to this instance: the next start makes new ones. */
    override fun onDestroy() {
        VpnServiceManager.collectJob?.cancel()
        VpnServiceManager.sshTunnel?.stop()
        VpnServiceManager.sshTunnel = null
        VpnServiceManager.notificationBuilder = null
        VpnServiceManager.actionReceiver?.let { unregisterReceiver(it) }
        VpnServiceManager.actionReceiver = null
        // Cleared only if it still names this instance, because a newer service may already have
        // taken its place.
        if (VpnServiceManager.serviceRef?.get() === this) VpnServiceManager.serviceRef = null
        vpnInterface?.close()
        vpnInterface = null
        super.onDestroy()
    }
}
