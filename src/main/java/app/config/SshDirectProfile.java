package app.config;

import app.category.Category;
import app.connection.Auth;
import app.connection.DnsServer;
import app.connection.ServerAddress;
import com.google.gson.Gson;
import j7.s_2;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** An SSH profile that connects straight to its server; its JSON adds the payload, server, DNS server and UDP ports. */
public class SshDirectProfile extends ServerProfile {
    private final String payload;
    private final ServerAddress server;
    private final DnsServer dnsServer;
    private final List<Integer> udpPorts;

    public SshDirectProfile(int id, String userId, int categoryId, String name, String description, String status, int sorter, Auth auth, String mode, String urlCheckUser, String icon, Category category, String payload, ServerAddress server, DnsServer dnsServer, List<Integer> udpPorts) {
        super(id, userId, categoryId, name, description, status, sorter, auth, mode, urlCheckUser, icon, category);
        this.payload = payload;
        this.server = server;
        this.dnsServer = dnsServer;
        this.udpPorts = udpPorts;
    }

    // Default-arguments constructor: mask bit 8 sets mode to "SSH_DIRECT".
    public SshDirectProfile(int id, String userId, int categoryId, String name, String description, String status, int sorter, Auth auth, String mode, String urlCheckUser, String icon, Category category, String payload, ServerAddress server, DnsServer dnsServer, List<Integer> udpPorts, int defaultsMask, DefaultConstructorMarker marker) {
        // Mode is the ninth parameter, so its bit is 8 (256); other mask bits are ignored.
        this(id, userId, categoryId, name, description, status, sorter, auth, (defaultsMask & 256) != 0 ? "SSH_DIRECT" : mode, urlCheckUser, icon, category, payload, server, dnsServer, udpPorts);
    }

    @Override
    public s_2 createJson() {
        // Starts a fresh object rather than the parent's, so the JSON holds just these four keys.
        s_2 json = new s_2();
        json.s("payload", this.payload);
        // Server and dnsServer must be non-null, since toJson is called on them directly.
        json.n("server", this.server.toJson());
        json.n("dns_server", this.dnsServer.toJson());
        // The ports become a JSON array of numbers; Gson turns a null list into JSON null.
        json.n("udp_ports", new Gson().toJsonTree(this.udpPorts));
        return json;
    }
}
