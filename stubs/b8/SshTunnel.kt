// Stand-in for the tunnel engine (SSH/SSL/proxy transport and TUN device), which can't be had: it opens a
// real TCP connection to the config's server (or its proxy) and reports the states; no SSH, TLS or VPN protocol.
package b8

import c8.OpenVpnConfig
import c8.SshProxyConfig
import c8.SslProxyConfig
import c8.TunnelConfig
import c8.V2rayConfig
import d8.VpnServiceHost
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SshTunnel(@JvmField val service: VpnServiceHost, private val log: (Any?, Any?) -> Any?, @Volatile var config: TunnelConfig) {
    var inboundOption = 0
    var outboundOption = 0

    private val states = MutableStateFlow(TunnelState.STOPPED)
    val stateFlow: StateFlow<TunnelState> get() = states
    var state: TunnelState
        get() = states.value
        set(value) { states.value = value }

    private var socket: Socket? = null

    /** When set, told how long each connect to the server took, in ms. */
    var ping: ((Long) -> Any?)? = null

    /** Connects, then holds the link until the server closes it or stop() is called. */
    fun start() {
        val config = config
        val (host, port) = when (config) {
            is SshProxyConfig -> config.proxyHost to config.proxyPort
            is SslProxyConfig -> config.proxyHost to config.proxyPort
            is V2rayConfig -> V2rayCore.server(config)
            is OpenVpnConfig -> OpenVpnEngine.server(config)
            else -> config.serverHost to config.serverPort
        }
        val link = Socket()
        synchronized(this) {
            socket?.close()
            socket = link
            state = TunnelState.CONNECTING
        }
        log("connecting to %s:%d", arrayOf(host, port))
        try {
            app.dispatch.TaskHandler(10, this).invoke(link)
            if (inboundOption > 0) link.receiveBufferSize = inboundOption
            if (outboundOption > 0) link.sendBufferSize = outboundOption
            val started = System.nanoTime()
            link.connect(InetSocketAddress(host, port), 15_000)
            ping?.invoke((System.nanoTime() - started) / 1_000_000)
            if (!report(link, TunnelState.CONNECTED)) return
            val buffer = ByteArray(4096)
            val input = link.getInputStream()
            while (input.read(buffer) >= 0) Unit
            log("link closed by %s", arrayOf(host))
        } catch (e: IOException) {
            log("link failed: %s", arrayOf(e.toString()))
        }
        if (report(link, TunnelState.DISCONNECTED)) link.close()
    }

    fun stop() {
        synchronized(this) {
            state = TunnelState.STOPPING
            socket?.close()
            socket = null
            state = TunnelState.STOPPED
        }
    }

    /** Reports [next] only while [link] is still the tunnel's current connection. */
    private fun report(link: Socket, next: TunnelState): Boolean = synchronized(this) {
        if (socket !== link) return false
        if (next == TunnelState.DISCONNECTED) socket = null
        state = next
        true
    }
}
