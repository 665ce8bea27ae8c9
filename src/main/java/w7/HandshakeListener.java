package w7;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;

import n9.p_2;

/**
 * Logs the negotiated protocol and cipher suite once a TLS handshake completes.
 */
public final class HandshakeListener implements HandshakeCompletedListener {
    private final p_2 logs;

    public HandshakeListener(p_2 logs) {
        this.logs = logs;
    }

    @Override
    public void handshakeCompleted(HandshakeCompletedEvent event) {
        logs.i("TLS handshake completed: " + event.getSession().getProtocol() + " " + event.getCipherSuite(),
                new Object[0]);
    }
}
