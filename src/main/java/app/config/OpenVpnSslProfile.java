package app.config;

import app.category.Category;
import app.connection.Auth;
import app.connection.DnsServer;
import app.connection.ServerAddress;
import j7.s_2;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** An OpenVPN profile carried over TLS; its JSON adds the SNI and TLS version to its parent's keys. */
public class OpenVpnSslProfile extends OpenVpnProxyProfile {
    private final String sni;
    private final String tlsVersion;

    public OpenVpnSslProfile(int id, String userId, int categoryId, String name, String description, String status, int sorter, Auth auth, String mode, String urlCheckUser, String icon, Category category, String openvpn, ServerAddress proxy, DnsServer dnsServer, String sni, String tlsVersion) {
        // Both constructors take openvpn after category, so the arguments pass up in the same
        // order.
        super(id, userId, categoryId, name, description, status, sorter, auth, mode, urlCheckUser, icon, category, openvpn, proxy, dnsServer);
        this.sni = sni;
        this.tlsVersion = tlsVersion;
    }

    // Default-arguments constructor: mask bit 8 sets mode to "OVPN_SSL".
    public OpenVpnSslProfile(int id, String userId, int categoryId, String name, String description, String status, int sorter, Auth auth, String mode, String urlCheckUser, String icon, Category category, String openvpn, ServerAddress proxy, DnsServer dnsServer, String sni, String tlsVersion, int defaultsMask, DefaultConstructorMarker marker) {
        // Mode is the ninth parameter here, so its bit is 8 (256). Other mask bits are ignored.
        this(id, userId, categoryId, name, description, status, sorter, auth, (defaultsMask & 256) != 0 ? "OVPN_SSL" : mode, urlCheckUser, icon, category, openvpn, proxy, dnsServer, sni, tlsVersion);
    }

    @Override
    public s_2 createJson() {
        // The parent's keys stay, and sni and tls_version are added; the key is "tls_version", not
        // the field's name.
        s_2 json = super.createJson();
        json.s("sni", this.sni);
        json.s("tls_version", this.tlsVersion);
        return json;
    }
}
