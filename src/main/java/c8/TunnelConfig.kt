package c8

/**
 * A profile as the tunnel runs it: the server and login, the DNS servers the VPN interface
 * announces, whether the local network stays outside the tunnel, and the UDP ports it forwards.
 */
abstract class TunnelConfig {
    abstract val name: String
    abstract val serverHost: String
    abstract val serverPort: Int
    abstract val authUsername: String
    abstract val authPassword: String
    abstract val dnsMainServer: String
    abstract val dnsSecondaryServer: String
    abstract val exportLocalEnabled: Boolean
    abstract val udpPorts: List<Int>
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
