package app.config;

import app.category.Category;
import app.connection.Auth;
import app.connection.DnsServer;
import app.connection.ServerAddress;
import j7.s_2;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** An OpenVPN profile through a proxy that sends a payload first; its JSON adds the payload to its parent's keys. */
public class OpenVpnPayloadProxyProfile extends OpenVpnProxyProfile {
    private final String payload;

    public OpenVpnPayloadProxyProfile(int id, String userId, int categoryId, String name, String description, String status, int sorter, String openvpn, Auth auth, String mode, String urlCheckUser, String icon, Category category, ServerAddress proxy, DnsServer dnsServer, String payload) {
        // Here openvpn comes before auth; the call passes it after category, where the parent
        // takes it.
        super(id, userId, categoryId, name, description, status, sorter, auth, mode, urlCheckUser, icon, category, openvpn, proxy, dnsServer);
        this.payload = payload;
    }

    // Default-arguments constructor: mask bit 9 sets mode to "OVPN_PROXY".
    public OpenVpnPayloadProxyProfile(int id, String userId, int categoryId, String name, String description, String status, int sorter, String openvpn, Auth auth, String mode, String urlCheckUser, String icon, Category category, ServerAddress proxy, DnsServer dnsServer, String payload, int defaultsMask, DefaultConstructorMarker marker) {
        // Mode is the tenth parameter here, after openvpn, so its bit is 9 (512). Other mask bits
        // are ignored and those arguments pass through as given.
        this(id, userId, categoryId, name, description, status, sorter, openvpn, auth, (defaultsMask & 512) != 0 ? "OVPN_PROXY" : mode, urlCheckUser, icon, category, proxy, dnsServer, payload);
    }

    @Override
    public s_2 createJson() {
        // Builds on the parent's object so its keys stay, then adds "payload".
        s_2 json = super.createJson();
        json.s("payload", this.payload);
        return json;
    }
}
