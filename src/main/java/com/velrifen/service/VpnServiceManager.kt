/*
 * Keeps the VPN service's shared state in one singleton: a soft reference to the running service
 * host, the current tunnel config, the tunnel, the notification builder, the action receiver and
 * the state collector job. The start functions parse a JSON profile into a TunnelConfig subtype,
 * store it in config and then start DtVpnService, in the foreground from API 26. connect() needs
 * serviceRef to point at a live host and config to be set; otherwise it returns early. It
 * registers the receiver once, shows CONNECTING, creates or reuses the tunnel with the current
 * config, launches its start job on the IO dispatcher and restarts the state collector.
 * updateNotification turns state and config into the foreground notification.
 */
package com.velrifen.service

import a0.ForegroundServiceHelper
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import b8.SshTunnel
import b8.TunnelStartJob
import b8.TunnelState
import c8.OpenVpnConfig
import c8.SshDirectConfig
import c8.SshProxyConfig
import c8.SslDirectConfig
import c8.SslProxyConfig
import c8.TunnelConfig
import c8.TunnelDefaults
import c8.V2rayConfig
import com.jenetconexao.pro.R
import d8.ActionReceiver
import d8.StateCollector
import d8.StateLabels
import d8.VpnServiceHost
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.lang.ref.SoftReference
import app.log.MessageLog
import app.dispatch.TaskHandler
import org.koin.android.ext.android.get
import user.UserCache
import q2.ConnectionState
import r4.ChannelSettings
import s.NotificationAction
import s.NotificationBuilder
import w9.UdpPortParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object VpnServiceManager {

    /**
     * Soft reference so the host can still be collected; every method here that needs the service
     * returns silently when this or its referent is null.
     */
    var serviceRef: SoftReference<VpnServiceHost>? = null

    /**
     * Written by the start functions before the service starts; connect hands it to the tunnel and
     * updateNotification uses its name as the title.
     */
    var config: TunnelConfig? = null

    /**
     * Created on the first connect that has a config, and reused afterwards with its config
     * replaced.
     */
    var sshTunnel: SshTunnel? = null

    /**
     * Built lazily on the first updateNotification call, then only updated in place.
     */
    var notificationBuilder: NotificationBuilder? = null

    /**
     * Registered on the first connect only, since later calls find it non-null.
     */
    var actionReceiver: ActionReceiver? = null

    /**
     * The collector coroutine from connect; each connect cancels it and replaces it.
     */
    var collectJob: Job? = null

    /**
     * Its job is cancelled and cleared on every connect before the new collector is launched.
     */
    val stateHolder: ConnectionState = ConnectionState()

    /**
     * Passed to every SshTunnel this object creates.
     */
    val trafficStats: MessageLog = MessageLog()

    /**
     * Compared with "CONNECTED" to pick the icon and chronometer, and mapped to the notification
     * text through StateLabels.
     */
    var state: String = "DISCONNECTED"

    var reconnectEnabled: Boolean = true

    /**
     * Rebuilds and reposts the foreground notification from the current state and config; call it
     * after changing either so the notification stays in step.
     */
    fun updateNotification() {
        // The host is cast to DtVpnService, so a host of any other type throws ClassCastException
        // here.
        val host = (serviceRef ?: return).get() ?: return
        val service = host as DtVpnService
        // From API 26 the channel is built, configured and registered on every call; below 26 the
        // channel id is empty.
        val channelId = if (Build.VERSION.SDK_INT >= 26) {
            ChannelSettings.prepare()
            ForegroundServiceHelper.buildChannel().also { channel ->
                ChannelSettings.configure(channel)
                ChannelSettings.applyDefaults(channel)
                ((serviceRef?.get() as DtVpnService?)?.getSystemService("notification") as NotificationManager).createNotificationChannel(channel)
            }
            "QUATANIX_ID"
        } else ""

        // The builder, with both actions, is created once and reused. Later calls change the
        // title (the current config's name), text, icon, chronometer, timestamp and content intent.
        if (notificationBuilder == null) {
            notificationBuilder = NotificationBuilder(service, channelId).apply {
                // only alert once
                setFlag(8, true)

                // Looked up again, so if the referent has been cleared the action labels are null
                // and the PendingIntents get a null context.
                val ctx = serviceRef?.get() as DtVpnService?
                val flag = if (Build.VERSION.SDK_INT >= 23) 335544320 else 268435456

                // Reconnect action: request code 0 and an intent with no action, so tapping it
                // just starts DtVpnService again.
                actions.add(NotificationAction(
                    IconCompat.createWithResource(service, R.drawable.ic_autorenew),
                    NotificationBuilder.limitCharSequenceLength(ctx?.getString(R.string.reconnect)),
                    PendingIntent.getService(ctx, 0,
                        Intent(ctx, DtVpnService::class.java), flag),
                    Bundle(), null, null,
                    true, 0, true,
                    false, false
                ))
                // Stop action: request code 1 and its own intent action keep it a separate
                // PendingIntent from the reconnect one.
                actions.add(NotificationAction(
                    IconCompat.createWithResource(service, R.drawable.ic_stop),
                    NotificationBuilder.limitCharSequenceLength(ctx?.getString(R.string.vpn_stop)),
                    PendingIntent.getService(
                        ctx, 1,
                        Intent(ctx, DtVpnService::class.java).apply {
                            action = "STOP_VPN_SERVICE"
                        },
                        flag),
                    Bundle(), null, null,
                    true, 0, true,
                    false, false
                ))
                priority = 1
            }
        }

        // A null config gives a null title.
        notificationBuilder?.contentTitle = NotificationBuilder.limitCharSequenceLength(config?.name)
        // Tapping the notification opens the main activity, named by class string rather than
        // class reference.
        notificationBuilder?.contentIntent = PendingIntent.getActivity(
            service, 0,
            Intent().apply {
                setClassName(service, "com.quatanix.presenter.MainActivity")
                addFlags(268468224)
            },
            if (Build.VERSION.SDK_INT >= 23) 67108864 else 268435456
        )

        // Example: state "CONNECTED" gives the rocket-on icon and a running chronometer;
        // "CONNECTING" gives rocket-off and no chronometer.
        val connected = state == "CONNECTED"
        notificationBuilder?.contentText =
            NotificationBuilder.limitCharSequenceLength(StateLabels().get(state))
        notificationBuilder?.notification?.icon =
            if (connected) R.drawable.ic_rocket_on else R.drawable.ic_rocket_off
        notificationBuilder?.usesChronometer = connected
        // ongoing event
        notificationBuilder?.setFlag(2, true)
        // Reset on every call, so while connected the chronometer counts from the latest update.
        notificationBuilder?.notification?.`when` = System.currentTimeMillis()

        val notification = notificationBuilder?.build() ?: return
        val manager = service.getSystemService("notification") as NotificationManager
        // startForeground and notify use the same id, so the notify call replaces the notification
        // just posted rather than adding a second one.
        service.startForeground(1663, notification)
        notificationBuilder?.build()?.let { manager.notify(1663, it) }
    }

    /**
     * Begins a connection attempt with the current config; repeated calls reuse the tunnel and
     * receiver and restart only the start job and the collector.
     */
    fun connect() {
        val host = (serviceRef ?: return).get() ?: return
        // On API 34 and above registration goes through ContextCompat with an explicit flags
        // argument; older versions use the plain overload.
        if (actionReceiver == null) {
            ActionReceiver().also { receiver ->
                actionReceiver = receiver
                val filter = IntentFilter("DT_ACTION_SERVICE")
                if (Build.VERSION.SDK_INT >= 34)
                    ContextCompat.registerReceiver(host as DtVpnService, receiver, filter, 4)
                else
                    (host as DtVpnService).registerReceiver(receiver, filter)
            }
        }

        // Set before the notification update so the user sees the connecting text at once.
        state = "CONNECTING"
        updateNotification()

        // A null config here returns before prepareInterface, so nothing is started.
        if (sshTunnel == null) {
            val saved = config ?: return
            sshTunnel = SshTunnel(host, trafficStats, saved).apply {
                inboundOption = TunnelDefaults.inboundOption
                outboundOption = TunnelDefaults.outboundOption
                // With the app config's ping service on, the connect time is reported (MSG_PING_RESULT)
                if ((host as DtVpnService).get<UserCache>().settings().get("APP_PING_SERVICE_ENABLED").value == true) ping = TaskHandler(11, host)
            }
        }

        // The interface is prepared before the start job is launched below.
        serviceRef?.get()?.let { (it as DtVpnService).prepareInterface() }

        // A reused tunnel takes the current config before its start job is launched. When config
        // is null this returns early, skipping the start job and the collector restart below.
        sshTunnel?.let {
            val saved = config ?: return
            it.config = saved
        }

        // The state is reset to STOPPED before each launch, so a reused tunnel starts from that
        // state.
        sshTunnel?.let { tunnel ->
            tunnel.state = TunnelState.STOPPED
            CoroutineScope(Dispatchers.IO).launch(block = TunnelStartJob(tunnel, null))
        }

        // The previous collector and the holder's job are cancelled first, so the old collector
        // does not keep running alongside the new one.
        collectJob?.cancel()
        stateHolder.job?.cancel()
        stateHolder.job = null
        collectJob = CoroutineScope(Dispatchers.IO).launch(block = StateCollector(host, null))
    }

    /**
     * Parses an SSH or SSL profile. A missing key makes get return null, and the chained call then
     * throws NullPointerException.
     */
    fun startSsh(context: Context, config: String, exportLocal: Boolean) {
        val root        = Gson().fromJson(config, JsonObject::class.java)
        val authSection = root.get("auth").getAsJsonObject()
        val dnsSection  = root.get("dns_server").getAsJsonObject()
        val srvSection  = root.get("server").getAsJsonObject()
        val mode        = root.get("mode").getAsString()

        // The assignment happens only after the when succeeds, so a parse error or an unknown mode
        // leaves the previous config and does not start the service.
        VpnServiceManager.config = when (mode) {
            "SSH_DIRECT" -> SshDirectConfig(
                name              = root.get("name").getAsString(),
                serverHost        = srvSection.get("host").getAsString(),
                serverPort        = srvSection.get("port").getAsInt(),
                authUsername      = authSection.get("username").getAsString(),
                authPassword      = authSection.get("password").getAsString(),
                dnsMainServer     = dnsSection.get("dns1").getAsString(),
                dnsSecondaryServer= dnsSection.get("dns2").getAsString(),
                exportLocalEnabled= exportLocal,
                udpPorts          = UdpPortParser.parse(root.get("udp_ports").getAsJsonArray()),
                sshPayload        = root.get("payload").getAsString()
            )
            "SSH_PROXY" -> SshProxyConfig(
                name              = root.get("name").getAsString(),
                serverHost        = srvSection.get("host").getAsString(),
                serverPort        = srvSection.get("port").getAsInt(),
                authUsername      = authSection.get("username").getAsString(),
                authPassword      = authSection.get("password").getAsString(),
                dnsMainServer     = dnsSection.get("dns1").getAsString(),
                dnsSecondaryServer= dnsSection.get("dns2").getAsString(),
                exportLocalEnabled= exportLocal,
                udpPorts          = UdpPortParser.parse(root.get("udp_ports").getAsJsonArray()),
                sshPayload        = root.get("payload").getAsString(),
                proxyHost         = root.get("proxy").getAsJsonObject().get("host").getAsString(),
                proxyPort         = root.get("proxy").getAsJsonObject().get("port").getAsInt()
            )
            "SSL_DIRECT" -> SslDirectConfig(
                name              = root.get("name").getAsString(),
                serverHost        = srvSection.get("host").getAsString(),
                serverPort        = srvSection.get("port").getAsInt(),
                authUsername      = authSection.get("username").getAsString(),
                authPassword      = authSection.get("password").getAsString(),
                dnsMainServer     = dnsSection.get("dns1").getAsString(),
                dnsSecondaryServer= dnsSection.get("dns2").getAsString(),
                exportLocalEnabled= exportLocal,
                udpPorts          = UdpPortParser.parse(root.get("udp_ports").getAsJsonArray()),
                tlsSni            = root.get("sni").getAsString(),
                tlsVersion        = root.get("tls_version").getAsString()
            )
            "SSL_PROXY" -> SslProxyConfig(
                name              = root.get("name").getAsString(),
                serverHost        = srvSection.get("host").getAsString(),
                serverPort        = srvSection.get("port").getAsInt(),
                authUsername      = authSection.get("username").getAsString(),
                authPassword      = authSection.get("password").getAsString(),
                dnsMainServer     = dnsSection.get("dns1").getAsString(),
                dnsSecondaryServer= dnsSection.get("dns2").getAsString(),
                exportLocalEnabled= exportLocal,
                udpPorts          = UdpPortParser.parse(root.get("udp_ports").getAsJsonArray()),
                tlsSni            = root.get("sni").getAsString(),
                tlsVersion        = root.get("tls_version").getAsString(),
                proxyHost         = root.get("proxy").getAsJsonObject().get("host").getAsString(),
                proxyPort         = root.get("proxy").getAsJsonObject().get("port").getAsInt(),
                sshPayload        = root.get("payload").getAsString()
            )
            else -> throw IllegalArgumentException("Invalid mode: $mode")
        }

        // The intent carries no extras; the profile reaches the service only through the config
        // field set above.
        Intent(context, DtVpnService::class.java).also { intent ->
            if (Build.VERSION.SDK_INT >= 26)
                ForegroundServiceHelper.startForegroundService(context, intent)
            else
                context.startService(intent)
        }
    }

    /** startSsh for a V2Ray profile: its link and the UUID that submitConfig put in its auth. */
    fun startV2ray(context: Context, config: String, exportLocal: Boolean) {
        val root = Gson().fromJson(config, JsonObject::class.java)
        // Only name, the v2ray text and the auth UUID are read, so this profile needs no server or
        // dns_server sections.
        VpnServiceManager.config = V2rayConfig(
            name              = root.get("name").getAsString(),
            exportLocalEnabled= exportLocal,
            v2ray             = root.text("v2ray"),
            uuid              = root.get("auth").getAsJsonObject().get("v2ray_uuid").getAsString()
        )
        startService(context)
    }

    /** startSsh for the OpenVPN kinds: the profile's text, login and DNS; the proxy in the proxy modes. */
    fun startOpenVpn(context: Context, config: String, exportLocal: Boolean) {
        val root        = Gson().fromJson(config, JsonObject::class.java)
        val authSection = root.get("auth").getAsJsonObject()
        val dnsSection  = root.get("dns_server").getAsJsonObject()
        // Example: a mode ending in "_PROXY" keeps the proxy object; any other mode gives a null
        // proxy, so proxyHost is null and proxyPort is 0.
        val proxy       = root.get("proxy").getAsJsonObject().takeIf { root.get("mode").getAsString().endsWith("_PROXY") }
        VpnServiceManager.config = OpenVpnConfig(
            name              = root.get("name").getAsString(),
            authUsername      = authSection.get("username").getAsString(),
            authPassword      = authSection.get("password").getAsString(),
            dnsMainServer     = dnsSection.get("dns1").getAsString(),
            dnsSecondaryServer= dnsSection.get("dns2").getAsString(),
            exportLocalEnabled= exportLocal,
            openvpn           = root.text("openvpn"),
            proxyHost         = proxy?.get("host")?.getAsString(),
            proxyPort         = proxy?.get("port")?.getAsInt() ?: 0
        )
        startService(context)
    }

    /** The profile's text under [key], or under "config_[key]" where that is missing or null, as ConfigParser reads it. */
    private fun JsonObject.text(key: String) = (get(key)?.takeUnless { it.isJsonNull } ?: get("config_$key")).getAsString()

    /** Starts DtVpnService as startSsh does. */
    private fun startService(context: Context) {
        // Uses the same API 26 split as startSsh, with an intent that has no extras.
        val intent = Intent(context, DtVpnService::class.java)
        if (Build.VERSION.SDK_INT >= 26) ForegroundServiceHelper.startForegroundService(context, intent) else context.startService(intent)
    }
}
