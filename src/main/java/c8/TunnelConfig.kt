package c8

/**
 * A profile as the tunnel runs it: the server and login, the DNS servers the VPN interface
 * announces, whether the local network stays outside the tunnel, and the UDP ports it forwards.
 * A config that doesn't have one of them (V2Ray's, OpenVPN's: their text names the server) leaves it empty.
 */
abstract class TunnelConfig {
    /**
     * Only the name and exportLocalEnabled have no default; the rest default to empty or 0 for
     * configs that lack them.
     */
    abstract val name: String
    open val serverHost: String = ""
    /**
     * 0 means no port is set; a usable one is 1-65535.
     */
    open val serverPort: Int = 0
    /**
     * Empty when the profile carries no login.
     */
    open val authUsername: String = ""
    open val authPassword: String = ""
    /**
     * Empty when the profile sets no DNS server.
     */
    open val dnsMainServer: String = ""
    open val dnsSecondaryServer: String = ""
    /**
     * No default: every kind of config must say whether the local network stays outside the
     * tunnel.
     */
    abstract val exportLocalEnabled: Boolean
    /**
     * Empty means no UDP port is forwarded; of these configs, only the SSH and SSL kinds fill it.
     */
    open val udpPorts: List<Int> = emptyList()
}

/** SSH straight to the server, with a payload sent before the handshake. */
class SshDirectConfig(
    override val name: String,
    override val serverHost: String,
    override val serverPort: Int,
    override val authUsername: String,
    override val authPassword: String,
    override val dnsMainServer: String,
    override val dnsSecondaryServer: String,
    override val exportLocalEnabled: Boolean,
    override val udpPorts: List<Int>,
    val sshPayload: String
) : TunnelConfig()

/** SSH through an HTTP proxy, the payload going to the proxy. */
class SshProxyConfig(
    override val name: String,
    override val serverHost: String,
    override val serverPort: Int,
    override val authUsername: String,
    override val authPassword: String,
    override val dnsMainServer: String,
    override val dnsSecondaryServer: String,
    override val exportLocalEnabled: Boolean,
    override val udpPorts: List<Int>,
    val sshPayload: String,
    val proxyHost: String,
    val proxyPort: Int
) : TunnelConfig()

/** SSH inside TLS to the server, with the SNI and TLS version to offer. */
class SslDirectConfig(
    override val name: String,
    override val serverHost: String,
    override val serverPort: Int,
    override val authUsername: String,
    override val authPassword: String,
    override val dnsMainServer: String,
    override val dnsSecondaryServer: String,
    override val exportLocalEnabled: Boolean,
    override val udpPorts: List<Int>,
    val tlsSni: String,
    val tlsVersion: String
) : TunnelConfig()

/** SSH inside TLS through an HTTP proxy, with a payload for the proxy. */
class SslProxyConfig(
    override val name: String,
    override val serverHost: String,
    override val serverPort: Int,
    override val authUsername: String,
    override val authPassword: String,
    override val dnsMainServer: String,
    override val dnsSecondaryServer: String,
    override val exportLocalEnabled: Boolean,
    override val udpPorts: List<Int>,
    val tlsSni: String,
    val tlsVersion: String,
    val proxyHost: String,
    val proxyPort: Int,
    val sshPayload: String
) : TunnelConfig()

/** V2Ray: the core runs the profile's link (it names the server) with the user's UUID. */
class V2rayConfig(
    override val name: String,
    override val exportLocalEnabled: Boolean,
    val v2ray: String,
    val uuid: String
) : TunnelConfig()

/** OpenVPN: the engine runs the profile's text (its remote line names the server) with the login, through the proxy when it has one. */
class OpenVpnConfig(
    override val name: String,
    override val authUsername: String,
    override val authPassword: String,
    override val dnsMainServer: String,
    override val dnsSecondaryServer: String,
    override val exportLocalEnabled: Boolean,
    val openvpn: String,
    val proxyHost: String?,
    val proxyPort: Int
) : TunnelConfig()
