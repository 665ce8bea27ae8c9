// OkHttp's Handshake under a readable name: the peer's certificates, produced once on first use.
package tls;

import java.security.cert.Certificate;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class CertificateChain {
    private final Lazy<? extends List<? extends Certificate>> certificates;

    public CertificateChain(Function0<? extends List<? extends Certificate>> producer) {
        this.certificates = LazyKt.lazy(producer);
    }

    /**
     * A producer failure surfaces here; OkHttp's Handshake gives an empty list on
     * SSLPeerUnverifiedException.
     */
    public List<? extends Certificate> certificates() { return certificates.getValue(); }
}
