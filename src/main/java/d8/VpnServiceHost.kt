package d8

import java.net.Socket

/** The service a tunnel runs in; the tunnel keeps its own socket out of the VPN through it. */
interface VpnServiceHost {
    /**
     * True if the socket now bypasses the VPN. False leaves it routed into the tunnel.
     */
    fun protect(socket: Socket): Boolean
}
