/*
 * Meets the SocketAdapter contract for BouncyCastle JSSE sockets. It recognises them by type and
 * sets ALPN through their BCSSLSocket parameters. Availability comes from BcSupport.detector, and
 * configureProtocols leaves sockets of other types unchanged.
 */
package net.ralmero.alpn

import platform.AlpnProtocols
import javax.net.ssl.SSLSocket
import providers.BcSupport
import org.bouncycastle.jsse.BCSSLSocket

/** An ALPN implementation for BouncyCastle. */
class BouncyCastleSocketAdapter : SocketAdapter {

  override fun isSupported(socket: SSLSocket): Boolean = socket is BCSSLSocket

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    // Unlike configureProtocols, this casts without checking isSupported, so the socket must be a
    // BCSSLSocket.
    val applicationProtocol = (socket as BCSSLSocket).applicationProtocol
    return if (applicationProtocol == null || applicationProtocol == "") null else applicationProtocol
  }

  override fun isAlpnAvailable(): Boolean = BcSupport.detector.isAvailable

  override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<String>) {
    if (isSupported(socket)) {
      val bcSslSocket = socket as BCSSLSocket
      // The parameters are read, given the protocol list and written back, so their other settings
      // are kept.
      val params = bcSslSocket.parameters
      params.applicationProtocols = AlpnProtocols.protocolNames(protocols).toTypedArray()
      bcSslSocket.setParameters(params)
    }
  }

  companion object {
    @JvmField
    val adapter: BouncyCastleAdapterHolder = BouncyCastleAdapterHolder()
  }
}
