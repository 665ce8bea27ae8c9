/*
 * Wraps an already connected socket in an SSLSocket limited to one TLS protocol. If the requested
 * protocol is not supported, it falls back to the socket's last listed supported protocol and
 * stores that in tlsVersion. It then sets the SNI host name, using SSLParameters on API 24 and
 * above or a reflective setHostname call below that. Next it attaches a handshake listener, runs
 * the handshake and clears the read timeout before returning. doInUI throws a TlsVersionException
 * carrying the current tlsVersion, which may already be the fallback.
 */
package app.util;

import android.os.Build;

import j7.TlsVersionException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.NoSuchElementException;

import javax.net.ssl.SNIHostName;
import javax.net.ssl.SNIServerName;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import l7.SocketWrapper;


import u7.ProtocolSocketFactory;

import w7.HandshakeListener;
import w7.UiAction;

public final class TlsSocketFactory implements SocketWrapper, UiAction {
    /**
     * Changes after a fallback in createSocket, so later sockets and doInUI use the fallback
     * protocol.
     */
    public String tlsVersion;

    public TlsSocketFactory(String str) {
        o7.a_2.j("tlsVersion", str);
        this.tlsVersion = str;
    }

    /**
     * logs receives either a plain message or a label key with its arguments. targetName is only
     * used for SNI; the SSL layer gets the peer's IP address string as its host.
     */
    public SSLSocket createSocket(Function2 logs, Socket socket, String targetName) throws IOException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ProtocolSocketFactory factory = new ProtocolSocketFactory(this.tlsVersion);
        String version = this.tlsVersion;
        o7.a_2.j("tlsVersion", version);
        factory.protocol = version;
        String hostAddress = socket.getInetAddress().getHostAddress();
        o7.a_2.g(hostAddress);
        SSLSocket sslSocket = (SSLSocket) factory.createSocket(socket, hostAddress, socket.getPort(), false);
        String[] supportedProtocols = sslSocket.getSupportedProtocols();
        // For example, a request for TLSv1.3 on a socket whose supported list ends with TLSv1.2
        // switches to TLSv1.2. An empty supported list throws NoSuchElementException.
        if (supportedProtocols == null || !ArraysKt.contains(supportedProtocols, factory.protocol)) {
            logs.invoke("TLS Version not supported: " + this.tlsVersion, null);
            String[] supportedProtocols2 = sslSocket.getSupportedProtocols();
            o7.a_2.i("getSupportedProtocols(...)", supportedProtocols2);
            if (supportedProtocols2.length == 0) {
                throw new NoSuchElementException("Array is empty.");
            }
            String lastProtocol = supportedProtocols2[ArraysKt.getLastIndex(supportedProtocols2)];
            o7.a_2.i("last(...)", lastProtocol);
            this.tlsVersion = lastProtocol;
            factory.protocol = lastProtocol;
        }
        String protocol = factory.protocol;
        // Enabling only one protocol means the handshake cannot negotiate any other version.
        sslSocket.setEnabledProtocols(new String[]{protocol});
        logs.invoke("LBL_TLS_VERSION", new Object[]{this.tlsVersion});
        if (Build.VERSION.SDK_INT >= 24) {
            SNIHostName hostName = new SNIHostName(targetName);
            SSLParameters sslParameters = sslSocket.getSSLParameters();
            ArrayList<SNIServerName> serverNames = new ArrayList<>(1);
            serverNames.add(hostName);
            sslParameters.setServerNames(serverNames);
            sslSocket.setSSLParameters(sslParameters);
        } else {
            sslSocket.getClass().getMethod("setHostname", String.class).invoke(sslSocket, targetName);
        }
        sslSocket.addHandshakeCompletedListener(new HandshakeListener(logs));
        sslSocket.startHandshake();
        // A timeout of 0 means reads after the handshake block with no time limit.
        sslSocket.setSoTimeout(0);
        return sslSocket;
    }

    @Override
    public Object doInUI() {
        throw new TlsVersionException(this.tlsVersion);
    }

    /**
     * Any variant other than 2 calls getClass first, so a null version throws NullPointerException
     * there. Variant 2 stores null without complaint.
     */
    public TlsSocketFactory(String tlsVersion, int variant) {
        if (variant != 2) {
            tlsVersion.getClass();
            this.tlsVersion = tlsVersion;
            return;
        }
        this.tlsVersion = tlsVersion;
    }

}
