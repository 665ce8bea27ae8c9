package app.util;

import static org.junit.Assert.*;

import j7.TlsVersionException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.security.Provider;
import java.util.*;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.*;
import net.ralmero.alpn.*;
import kotlin.jvm.functions.Function2;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider;
import org.conscrypt.Conscrypt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * TLS over a connected socket and the ALPN adapters, against a BouncyCastle TLS server on 127.0.0.1.
 * Robolectric makes Conscrypt the default provider, as on Android.
 */
@RunWith(RobolectricTestRunner.class)
public class TlsSocketsTest {
    private static final char[] PASS = "changeit".toCharArray();

    /**
     * The same store holds the server's key and, in client(), serves as the client's trust store.
     */
    private static KeyStore keys() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = TlsSocketsTest.class.getResourceAsStream("/tls-server.p12")) {
            keyStore.load(in, PASS);
        }
        return keyStore;
    }

    /** BouncyCastle's TLS with its own crypto (Robolectric puts Conscrypt's first). */
    private static BouncyCastleJsseProvider bouncyCastle() {
        return new BouncyCastleJsseProvider(new BouncyCastleProvider());
    }

    /** A TLS server for one connection; sni receives the host name the client asked for. */
    private static SSLServerSocket server(List<String> sni, String... alpn) throws Exception {
        BouncyCastleJsseProvider provider = bouncyCastle();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("PKIX", provider);
        kmf.init(keys(), PASS);
        SSLContext context = SSLContext.getInstance("TLS", provider);
        context.init(kmf.getKeyManagers(), null, null);
        SSLServerSocket server = (SSLServerSocket) context.getServerSocketFactory()
                .createServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // The server runs on its own thread so the test thread can connect and handshake; the try
        // closes the listening socket after the single accept.
        new Thread(() -> {
            try (SSLServerSocket s = server; SSLSocket peer = (SSLSocket) s.accept()) {
                SSLParameters parameters = peer.getSSLParameters();
                parameters.setApplicationProtocols(alpn);
                parameters.setSNIMatchers(List.of(new SNIMatcher(StandardConstants.SNI_HOST_NAME) {
                    @Override
                    public boolean matches(SNIServerName name) {
                        // Recording here is how sni receives the client's host name; a list's add
                        // returns true, so the name is accepted.
                        return sni.add(((SNIHostName) name).getAsciiName());
                    }
                }));
                peer.setSSLParameters(parameters);
                peer.startHandshake();
                // Holds the connection open until the client closes it; the IOException of a
                // closed peer is ignored.
                peer.getInputStream().read();
            } catch (IOException ignored) {
            }
        }).start();
        return server;
    }

    /**
     * Turns each log call into one string, e.g. message "LBL_TLS_VERSION" with args ["TLSv1.2"]
     * becomes "LBL_TLS_VERSION[TLSv1.2]".
     */
    private static Function2 into(LinkedBlockingQueue<String> logs) {
        return (message, args) -> logs.add(message + (args == null ? "" : List.of((Object[]) args).toString()));
    }

    /** With JDK TLS: under Robolectric, Conscrypt takes the JVM for Android API 1 and ignores SSLParameters' SNI. */
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void wrapsConnectedSocketPinnedToVersionWithSni() throws Exception {
        List<String> sni = Collections.synchronizedList(new ArrayList<>());
        SSLServerSocket server = server(sni);
        LinkedBlockingQueue<String> logs = new LinkedBlockingQueue<>();
        Socket plain = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
        plain.setSoTimeout(5000);
        try (SSLSocket tls = new TlsSocketFactory("TLSv1.2").createSocket(into(logs), plain, "sni.example")) {
            assertEquals("TLSv1.2", tls.getSession().getProtocol());
            // The plain socket's 5000 ms timeout does not show on the TLS socket, which reports 0.
            assertEquals(0, tls.getSoTimeout());
            assertEquals(List.of("sni.example"), sni);
            assertEquals("LBL_TLS_VERSION[TLSv1.2]", logs.take());
            // Polled with a 5 s limit so a missing handshake line fails the test instead of
            // blocking forever.
            String handshake = logs.poll(5, TimeUnit.SECONDS);
            assertTrue(handshake, handshake.startsWith("TLS handshake completed: TLSv1.2 TLS_"));
        }
    }

    @Test
    public void unsupportedVersionFallsBackToLastSupportedAndKeepsIt() throws Exception {
        SSLServerSocket server = server(new ArrayList<>());
        LinkedBlockingQueue<String> logs = new LinkedBlockingQueue<>();
        TlsSocketFactory factory = new TlsSocketFactory("TLSv1.9");
        Socket plain = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
        try (SSLSocket tls = factory.createSocket(into(logs), plain, "sni.example")) {
            String[] supported = tls.getSupportedProtocols();
            // The fallback is whatever protocol the provider lists last among the socket's
            // supported ones.
            String last = supported[supported.length - 1];
            assertEquals(last, tls.getSession().getProtocol());
            assertEquals("TLS Version not supported: TLSv1.9", logs.take());
            assertEquals("LBL_TLS_VERSION[" + last + "]", logs.take());
            // The factory keeps the fallback version, and doInUI reports it through
            // TlsVersionException.
            assertEquals(last, factory.tlsVersion);
            TlsVersionException e = assertThrows(TlsVersionException.class, factory::doInUI);
            assertEquals(last, e.getMessage());
        }
    }

    private static SSLContext client(Provider provider) throws Exception {
        // Trusting the server's own key store lets its certificate validate with no separate CA.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys());
        SSLContext context = SSLContext.getInstance("TLS", provider);
        context.init(null, tmf.getTrustManagers(), null);
        return context;
    }

    /** Offers http/1.0 and h2 through the adapter; the server prefers http/1.0, so h2 shows the list was filtered. */
    private static SSLSocket negotiate(SocketAdapter adapter, SSLContext client) throws Exception {
        SSLServerSocket server = server(new ArrayList<>(), "http/1.0", "h2");
        SSLSocket socket = (SSLSocket) client.getSocketFactory()
                .createSocket(InetAddress.getLoopbackAddress(), server.getLocalPort());
        assertTrue(adapter.isSupported(socket));
        adapter.configureProtocols(socket, "localhost", List.of("http/1.0", "h2"));
        socket.startHandshake();
        assertEquals("h2", adapter.getSelectedProtocol(socket));
        return socket;
    }

    @Test
    public void alpnAdaptersNegotiateOnTheirProvidersSockets() throws Exception {
        SSLContext bouncyCastle = client(bouncyCastle());
        ConscryptSocketAdapter conscryptAdapter = new ConscryptSocketAdapter();
        BouncyCastleSocketAdapter bcAdapter = new BouncyCastleSocketAdapter();
        AndroidSocketAdapter androidAdapter = new AndroidSocketAdapter();
        try (SSLSocket conscryptSocket = negotiate(conscryptAdapter, client(Conscrypt.newProvider()));
                SSLSocket bcSocket = negotiate(bcAdapter, bouncyCastle)) {
            // Each adapter recognises only its provider's sockets; on a foreign socket the
            // Conscrypt adapter returns null instead of throwing.
            assertFalse(conscryptAdapter.isSupported(bcSocket));
            assertNull(conscryptAdapter.getSelectedProtocol(bcSocket));
            assertFalse(bcAdapter.isSupported(conscryptSocket));
            // The Android adapter reads through the platform API; only the platform's own sockets take its settings.
            assertTrue(androidAdapter.isAlpnAvailable());
            assertEquals("h2", androidAdapter.getSelectedProtocol(conscryptSocket));
            assertFalse(androidAdapter.isSupported(bcSocket));
            // Configuring ALPN through the Android adapter on a BouncyCastle socket fails with an
            // IOException.
            IOException e = assertThrows(IOException.class,
                    () -> androidAdapter.configureProtocols(bcSocket, null, List.of("h2")));
            assertEquals("Android internal error", e.getMessage());
        }
    }
}
