// Stand-in for the V2Ray core, which can't be had: it finds the server that the config's link names; SshTunnel then
// connects to it, holds the link and reports the states as for SSH. No V2Ray protocol is spoken.
package b8

import c8.V2rayConfig
import java.net.URI

object V2rayCore {
    /** The host and port of the link (scheme://id@host:port?...). */
    fun server(config: V2rayConfig): Pair<String, Int> = URI(config.v2ray).let { it.host to it.port }
}
