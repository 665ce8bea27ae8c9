package net.ralmero.alpn

import javax.net.ssl.SSLSocket

/** ALPN support of one TLS provider: which sockets it handles, setting the offered protocols and reading the chosen one. */
interface SocketAdapter {
  fun isSupported(socket: SSLSocket): Boolean

  fun getSelectedProtocol(socket: SSLSocket): String?

  fun isAlpnAvailable(): Boolean

  /**
   * hostname may be null; protocols are offered in ALPN order, most preferred first.
   */
  fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<String>)
}
