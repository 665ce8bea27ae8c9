package app.config;

import app.category.Category;
import app.connection.Auth;
import app.connection.DnsServer;
import app.connection.ServerAddress;
import j7.s_2;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** An OpenVPN profile over TLS through a proxy that sends a payload first; its JSON adds the payload. */
public class OpenVpnSslProxyProfile extends OpenVpnSslProfile {
    private final String payload;

    /**
     * Proxy, dnsServer and payload come before openvpn here; the super call reorders them into the
     * parent's order.
     */
    public OpenVpnSslProxyProfile(int id, String userId, int categoryId, String name, String description, String status, int sorter, Auth auth, String mode, String urlCheckUser, String icon, Category category, ServerAddress proxy, DnsServer dnsServer, String payload, String openvpn, String sni, String tlsVersion) {
        super(id, userId, categoryId, name, description, status, sorter, auth, mode, urlCheckUser, icon, category, openvpn, proxy, dnsServer, sni, tlsVersion);
        this.payload = payload;
    }

    // Default-arguments constructor: mask bit 8 sets mode to "OVPN_SSL_PROXY".
    public OpenVpnSslProxyProfile(int id, String userId, int categoryId, String name, String description, String status, int sorter, Auth auth, String mode, String urlCheckUser, String icon, Category category, ServerAddress proxy, DnsServer dnsServer, String payload, String openvpn, String sni, String tlsVersion, int defaultsMask, DefaultConstructorMarker marker) {
        // Mode is the ninth parameter, so its bit is 8 (256); other mask bits are ignored.
        this(id, userId, categoryId, name, description, status, sorter, auth, (defaultsMask & 256) != 0 ? "OVPN_SSL_PROXY" : mode, urlCheckUser, icon, category, proxy, dnsServer, payload, openvpn, sni, tlsVersion);
    }

    @Override
    public s_2 createJson() {
        // Already holds the parent chain's keys plus sni and tls_version; only payload is added.
        s_2 json = super.createJson();
        json.s("payload", this.payload);
        return json;
    }
}
