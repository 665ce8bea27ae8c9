package app.config;

import app.category.Category;
import app.connection.Auth;
import app.connection.DnsServer;
import app.connection.ServerAddress;
import j7.s_2;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** A TLS profile reached through a proxy; its JSON adds the payload and proxy address to the direct profile's keys. */
public class SslProxyProfile extends SslDirectProfile {
    private final String payload;
    private final ServerAddress proxy;

    /**
     * Payload comes after tlsVersion and proxy between server and dnsServer; both stay here and
     * the rest pass up.
     */
    public SslProxyProfile(int id, String userId, int categoryId, String name, String description, String status, int sorter, Auth auth, String mode, String urlCheckUser, String icon, Category category, String sni, String tlsVersion, String payload, ServerAddress server, ServerAddress proxy, DnsServer dnsServer, List<Integer> udpPorts) {
        super(id, userId, categoryId, name, description, status, sorter, auth, mode, urlCheckUser, icon, category, sni, tlsVersion, server, dnsServer, udpPorts);
        this.payload = payload;
        this.proxy = proxy;
    }

    // Default-arguments constructor: mask bit 8 sets mode to "SSL_PROXY".
    public SslProxyProfile(int id, String userId, int categoryId, String name, String description, String status, int sorter, Auth auth, String mode, String urlCheckUser, String icon, Category category, String sni, String tlsVersion, String payload, ServerAddress server, ServerAddress proxy, DnsServer dnsServer, List<Integer> udpPorts, int defaultsMask, DefaultConstructorMarker marker) {
        // Mode is the ninth parameter, so its bit is 8 (256); other mask bits are ignored.
        this(id, userId, categoryId, name, description, status, sorter, auth, (defaultsMask & 256) != 0 ? "SSL_PROXY" : mode, urlCheckUser, icon, category, sni, tlsVersion, payload, server, proxy, dnsServer, udpPorts);
    }

    @Override
    public s_2 createJson() {
        // Keeps the direct profile's keys; proxy must be non-null for its toJson call.
        s_2 json = super.createJson();
        json.s("payload", this.payload);
        json.n("proxy", this.proxy.toJson());
        return json;
    }
}
