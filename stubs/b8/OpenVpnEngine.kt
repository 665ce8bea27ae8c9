// Stand-in for the OpenVPN engine, which can't be had: it finds where the config sends it (its proxy when it has one,
// else the first `remote` line of its text); SshTunnel then connects there, holds the link and reports the states as
// for SSH. No OpenVPN protocol is spoken.
package b8

import c8.OpenVpnConfig

object OpenVpnEngine {
    /** The proxy, or the remote line's host and port (OpenVPN's 1194 when it names none). */
    fun server(config: OpenVpnConfig): Pair<String, Int> {
        config.proxyHost?.let { return it to config.proxyPort }
        val remote = config.openvpn.lines().map { it.trim().split(Regex("\\s+")) }.first { it[0] == "remote" }
        return remote[1] to (remote.getOrNull(2)?.toInt() ?: 1194)
    }
}
