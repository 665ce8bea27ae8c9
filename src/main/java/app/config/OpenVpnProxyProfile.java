/*
 * Profile variant that holds an OpenVPN config text, a proxy address and a DNS server on top of
 * the shared ServerProfile fields. Its createJson writes only these three entries, and
 * ServerProfile.toJson adds the shared ones afterwards. The second constructor takes a mask and a
 * DefaultConstructorMarker, zeroes the masked arguments and delegates to the first.
 */
package app.config;

import app.category.Category;
import app.connection.Auth;
import app.connection.DnsServer;
import app.connection.ServerAddress;
import j7.s_2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class OpenVpnProxyProfile extends ServerProfile {
    private String openvpn;
    private ServerAddress proxy;
    private DnsServer dnsServer;

    public OpenVpnProxyProfile(int id, String userId, int categoryId, String name, String description, String status, int sorter, Auth auth, String mode, String urlCheckUser, String icon, Category category, String openvpn, ServerAddress proxy, DnsServer dnsServer) {
        super(id, userId, categoryId, name, description, status, sorter, auth, mode, urlCheckUser, icon, category);
        this.openvpn = openvpn;
        this.proxy = proxy;
        this.dnsServer = dnsServer;
    }

    @Override
    public s_2 createJson() {
        // A fresh object is made on each call, so repeated toJson calls don't pile up entries.
        // proxy and dnsServer are dereferenced, so a null in either gives NullPointerException.
        s_2 json = new s_2();
        json.s("openvpn", this.openvpn);
        json.n("proxy", this.proxy.toJson());
        json.n("dns_server", this.dnsServer.toJson());
        return json;
    }

    // Default-arguments constructor: mask bit 1 resets id and bit 4 resets categoryId to 0.
    public OpenVpnProxyProfile(int id, String userId, int categoryId, String name, String description, String status, int sorter, Auth auth, String mode, String urlCheckUser, String icon, Category category, String openvpn, ServerAddress proxy, DnsServer dnsServer, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bits 1 and 4 are tested. For example, mask 5 sets both id and categoryId to 0,
        // while mask 256 leaves both as passed; every other argument passes through unchanged.
        this((defaultsMask & 1) != 0 ? 0 : id, userId, (defaultsMask & 4) != 0 ? 0 : categoryId, name, description, status, sorter, auth, mode, urlCheckUser, icon, category, openvpn, proxy, dnsServer);
    }
}
