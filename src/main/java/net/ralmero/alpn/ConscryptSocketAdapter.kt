/*
 * Meets the SocketAdapter contract for Conscrypt sockets through Conscrypt's static API. Session
 * tickets and ALPN protocols are set only on sockets that Conscrypt recognises, and the selected
 * protocol is read the same way. Availability follows ConscryptSupport.enabled.
 */
package net.ralmero.alpn

import platform.AlpnProtocols
import javax.net.ssl.SSLSocket
import providers.ConscryptSupport
import org.conscrypt.Conscrypt

/** An ALPN implementation for Conscrypt. */
class ConscryptSocketAdapter : SocketAdapter {

  override fun isSupported(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    val selectedProtocol =
      if (isSupported(socket)) Conscrypt.getApplicationProtocol(socket) else null
    return selectedProtocol
  }

  override fun isAlpnAvailable(): Boolean = ConscryptSupport.enabled

  override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<String>) {
    // Sockets that are not Conscrypt sockets are silently left unconfigured.
    if (isSupported(socket)) {
      Conscrypt.setUseSessionTickets(socket, true)
      Conscrypt.setApplicationProtocols(socket, AlpnProtocols.protocolNames(protocols).toTypedArray())
    }
  }

  companion object {
    @JvmField
    val adapter: ConscryptAdapterHolder = ConscryptAdapterHolder()
  }
}
