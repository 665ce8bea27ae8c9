package w7;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import kotlin.jvm.functions.Function2;


/**
 * Logs the negotiated protocol and cipher suite once a TLS handshake completes.
 */
public final class HandshakeListener implements HandshakeCompletedListener {
    private final Function2 logs;

    public HandshakeListener(Function2 logs) {
        this.logs = logs;
    }

    @Override
    public void handshakeCompleted(HandshakeCompletedEvent event) {
        // The text is built by concatenation here, so the second argument is an empty argument
        // array.
        logs.invoke("TLS handshake completed: " + event.getSession().getProtocol() + " " + event.getCipherSuite(),
                new Object[0]);
    }
}
