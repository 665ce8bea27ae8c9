package u7;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * An SSL socket factory whose sockets have only {@link #protocol} enabled, when the provider
 * supports it (otherwise the caller picks a fallback). The peer is a tunnel server reached by IP
 * under a free SNI name, so its certificate is not checked here: the tunnel inside authenticates it.
 */
public final class ProtocolSocketFactory extends SSLSocketFactory {
    /**
     * Public and mutable; a change affects only sockets created after it.
     */
    public String protocol;
    private final SSLSocketFactory delegate;

    public ProtocolSocketFactory(String protocol) {
        this.protocol = protocol;
        TrustManager acceptAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            // Each factory gets its own context; nothing is shared between instances.
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{acceptAll}, null);
            this.delegate = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A provider without TLS fails construction with an unchecked exception, so no factory
            // is made.
            throw new IllegalStateException(e);
        }
    }

    private Socket pin(Socket socket) {
        // If the socket isn't an SSLSocket or the provider lacks the protocol, it keeps the
        // provider's default protocols.
        if (socket instanceof SSLSocket sslSocket
                && Arrays.asList(sslSocket.getSupportedProtocols()).contains(protocol)) {
            // Exactly one version is enabled, so the handshake can't negotiate any other.
            sslSocket.setEnabledProtocols(new String[]{protocol});
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an existing socket; with autoClose, closing this socket also closes the
        // underlying one.
        return pin(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return pin(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return pin(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return pin(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return pin(delegate.createSocket(address, port, localAddress, localPort));
    }
}
