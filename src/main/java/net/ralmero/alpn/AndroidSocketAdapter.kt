/*
 * Adapts Android platform SSL sockets to SocketAdapter. It uses android.net.ssl.SSLSockets to
 * recognise supported sockets and turn on session tickets, and standard SSLParameters to set and
 * read the ALPN protocol list. Availability follows minApi.
 */
package net.ralmero.alpn

import android.net.ssl.SSLSockets
import platform.AlpnProtocols
import java.io.IOException
import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSocket

class AndroidSocketAdapter : SocketAdapter {

  override fun isSupported(socket: SSLSocket): Boolean =
    SSLSockets.isSupportedSocket(socket)

  override fun getSelectedProtocol(socket: SSLSocket): String? =
    try {
      val protocol: String? = socket.applicationProtocol
      // A null or empty protocol both mean that none was negotiated.
      if (protocol == null || protocol == "") null else protocol
    } catch (e: UnsupportedOperationException) {
      // Sockets that cannot report ALPN return null instead of throwing.
      null
    }

  override fun isAlpnAvailable() = minApi.isAvailable

  override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<String>) {
    try {
      SSLSockets.setUseSessionTickets(socket, true)
      val sslParameters: SSLParameters = socket.sslParameters
      sslParameters.applicationProtocols =
        AlpnProtocols.protocolNames(protocols).toTypedArray()
      socket.sslParameters = sslParameters
    } catch (iae: IllegalArgumentException) {
      // Wrapped so that callers only have to handle IOException.
      throw IOException("Android internal error", iae)
    }
  }

  companion object {
    @JvmField
    val minApi: AlpnProtocols = AlpnProtocols(26, 0)
  }
}
