/*
 * Turns one JSON text into the ServerProfile subclass picked by its "mode" string, through create
 * reached via INSTANCE. create parses the text once and switches over eight mode labels. Each case
 * reads the shared fields (id, user_id, category_id, name, description, status, sorter, auth,
 * url_check_user, icon, category) plus the extra fields its mode needs, then calls that profile's
 * constructor. Nested values such as auth, server, proxy, dns_server and category are turned back
 * into text and passed to the fromJson of their own companion. Any other mode ends in
 * IllegalArgumentException.
 */
package app.config;

import app.category.Category;
import app.connection.Auth;
import app.connection.DnsServer;
import app.connection.ServerAddress;
import com.bumptech.glide.d_2;
import j7.n_2;
import j7.o_2;
import j7.p_2;
import j7.s_2;
import kotlin.collections.CollectionsKt;
import util.JsonExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no state, so the one INSTANCE can be shared; the private constructor stops other instances
 * being made from outside the class.
 */
public final class ConfigParser {
    public static final ConfigParser INSTANCE = new ConfigParser();

    private ConfigParser() {
    }

    /**
     * Adds one Integer per element of the array, in iteration order, using each element's e(); an
     * empty array gives an empty list. Kotlin's collectionSizeOrDefault uses the size when the
     * argument is a Collection and 10 otherwise, which only affects presizing, not the result.
     * Only the four modes that read "udp_ports" call this.
     */
    private final List<Integer> formatUdpPorts(o_2 portsArray) {
        ArrayList ports = new ArrayList(CollectionsKt.collectionSizeOrDefault(portsArray, 10));
        Iterator<p_2> it = portsArray.iterator();
        while (it.hasNext()) {
            ports.add(Integer.valueOf(it.next().e()));
        }
        return ports;
    }

    // Builds the profile subclass that matches the "mode" field of the given JSON.
    public final ServerProfile create(String content) {
        // Every branch reads from this one parsed object. Because of the cast, a parse result of
        // another type stops create with ClassCastException before any mode is checked.
        s_2 json = (s_2) new n_2().b(s_2.class, content);
        // A missing or JSON-null "mode" gives null, which falls through to the throw below.
        String mode = d_2.j(json.t("mode"));
        // Without this check a null mode would reach the switch, which throws NullPointerException
        // on a null String instead of the IllegalArgumentException below.
        if (mode != null) {
            // Labels are matched with String.equals, so case and spacing matter: "ssh_direct" or
            // "SSH_DIRECT " matches no label and reaches the throw at the end.
            switch (mode) {
                case "SSH_DIRECT": {
                    // SSH_DIRECT reads server, dns_server, udp_ports and payload, but no proxy,
                    // sni or tls_version. There is no try block, so any read that throws aborts
                    // the whole create call and no profile is returned.
                    int id = json.t("id").e();
                    // user_id, name and status are read with k() here, while the V2RAY case reads
                    // the same three keys through JsonExtensionsKt.requireString.
                    String userId = json.t("user_id").k();
                    int categoryId = json.t("category_id").e();
                    String name = json.t("name").k();
                    p_2 descriptionElement = json.t("description");
                    // The element is tested for null before d_2.j is applied, and description is
                    // left null when the test fails; icon and payload below go to d_2.j without
                    // such a test.
                    String description = descriptionElement != null ? d_2.j(descriptionElement) : null;
                    String status = json.t("status").k();
                    int sorter = json.t("sorter").e();
                    Auth.Companion authCompanion = Auth.Companion;
                    // auth goes through g() before toString, while server, dns_server and category
                    // below are turned into text straight from their element. Each companion's
                    // fromJson then parses that text again, so their formats are set by those
                    // classes, not here.
                    String authJson = json.t("auth").g().toString();
                    Auth auth = authCompanion.fromJson(authJson);
                    p_2 urlCheckUserElement = json.t("url_check_user");
                    String urlCheckUser = urlCheckUserElement != null ? d_2.j(urlCheckUserElement) : null;
                    String icon = d_2.j(json.t("icon"));
                    String payload = d_2.j(json.t("payload"));
                    // When the top-level "payload" gives null, the value is taken from "payload"
                    // nested in "config_payload". Content that carries the payload only inside
                    // config_payload still yields a profile, and a top-level value, when present,
                    // takes precedence.
                    if (payload == null) {
                        payload = json.t("config_payload").g().t("payload").k();
                    }
                    ServerAddress.Companion addressCompanion = ServerAddress.Companion;
                    String serverJson = json.t("server").toString();
                    ServerAddress server = addressCompanion.fromJson(serverJson);
                    DnsServer.Companion dnsCompanion = DnsServer.Companion;
                    String dnsServerJson = json.t("dns_server").toString();
                    DnsServer dnsServer = dnsCompanion.fromJson(dnsServerJson);
                    // The "udp_ports" element goes through f() and formatUdpPorts, giving one list
                    // entry per array element in the same order.
                    List<Integer> udpPorts = formatUdpPorts(json.t("udp_ports").f());
                    Category.Companion categoryCompanion = Category.Companion;
                    String categoryJson = json.t("category").toString();
                    Category category = categoryCompanion.fromJson(categoryJson);
                    // The null in the ninth position and the trailing 256 and null are fixed
                    // values, not taken from the JSON; the mode string read above is not passed
                    // on.
                    return new SshDirectProfile(id, userId, categoryId, name, description, status, sorter, auth, null, urlCheckUser, icon, category, payload, server, dnsServer, udpPorts, 256, null);
                }
                // V2RAY reads no server, proxy, dns_server, payload or udp_ports. Its config text
                // comes from "v2ray", or from "config_v2ray" when that gives null.
                case "V2RAY": {
                    int id = json.t("id").e();
                    String userId = JsonExtensionsKt.requireString(json, "user_id", "getAsString(...)");
                    int categoryId = json.t("category_id").e();
                    String name = JsonExtensionsKt.requireString(json, "name", "getAsString(...)");
                    p_2 descriptionElement = json.t("description");
                    String description = descriptionElement != null ? d_2.j(descriptionElement) : null;
                    String status = JsonExtensionsKt.requireString(json, "status", "getAsString(...)");
                    int sorter = json.t("sorter").e();
                    p_2 v2rayElement = json.t("v2ray");
                    String v2ray = v2rayElement != null ? d_2.j(v2rayElement) : null;
                    if (v2ray == null) {
                        // config_v2ray is read directly at the top level, not nested the way
                        // config_payload is for payload and sni.
                        v2ray = json.t("config_v2ray").k();
                    }
                    Auth.Companion authCompanion = Auth.Companion;
                    String authJson = json.t("auth").g().toString();
                    Auth auth = authCompanion.fromJson(authJson);
                    p_2 urlCheckUserElement = json.t("url_check_user");
                    String urlCheckUser = urlCheckUserElement != null ? d_2.j(urlCheckUserElement) : null;
                    String icon = d_2.j(json.t("icon"));
                    Category.Companion categoryCompanion = Category.Companion;
                    String categoryJson = json.t("category").toString();
                    // Category is parsed inline here. This constructor takes v2ray before auth and
                    // ends with 512 rather than the 256 used by most other cases.
                    return new V2rayProfile(id, userId, categoryId, name, description, status, sorter, v2ray, auth, null, urlCheckUser, icon, categoryCompanion.fromJson(categoryJson), 512, null);
                }
                // OVPN_SSL_PROXY reads openvpn, proxy, dns_server, payload, sni and tls_version,
                // but no server and no udp_ports.
                case "OVPN_SSL_PROXY": {
                    int id = json.t("id").e();
                    String userId = json.t("user_id").k();
                    int categoryId = json.t("category_id").e();
                    String name = json.t("name").k();
                    p_2 descriptionElement = json.t("description");
                    String description = descriptionElement != null ? d_2.j(descriptionElement) : null;
                    String status = json.t("status").k();
                    int sorter = json.t("sorter").e();
                    String openvpn = d_2.j(json.t("openvpn"));
                    // The openvpn fallback reads "config_openvpn" at the top level, unlike payload
                    // and sni, whose fallbacks are nested in config_payload.
                    if (openvpn == null) {
                        openvpn = json.t("config_openvpn").k();
                    }
                    Auth.Companion authCompanion = Auth.Companion;
                    String authJson = json.t("auth").g().toString();
                    Auth auth = authCompanion.fromJson(authJson);
                    p_2 urlCheckUserElement = json.t("url_check_user");
                    String urlCheckUser = urlCheckUserElement != null ? d_2.j(urlCheckUserElement) : null;
                    String icon = d_2.j(json.t("icon"));
                    ServerAddress.Companion addressCompanion = ServerAddress.Companion;
                    // In the three OVPN modes the address comes from "proxy"; none of them reads
                    // "server".
                    String proxyJson = json.t("proxy").toString();
                    ServerAddress proxy = addressCompanion.fromJson(proxyJson);
                    DnsServer.Companion dnsCompanion = DnsServer.Companion;
                    String dnsServerJson = json.t("dns_server").toString();
                    DnsServer dnsServer = dnsCompanion.fromJson(dnsServerJson);
                    Category.Companion categoryCompanion = Category.Companion;
                    String categoryJson = json.t("category").toString();
                    Category category = categoryCompanion.fromJson(categoryJson);
                    String payload = d_2.j(json.t("payload"));
                    if (payload == null) {
                        payload = json.t("config_payload").g().t("payload").k();
                    }
                    // sni falls back to the same config_payload as payload. When both top-level
                    // values give null, config_payload is read twice, once for each key.
                    String sni = d_2.j(json.t("sni"));
                    if (sni == null) {
                        sni = json.t("config_payload").g().t("sni").k();
                    }
                    // tls_version has no fallback and is read with k() only.
                    String tlsVersion = json.t("tls_version").k();
                    return new OpenVpnSslProxyProfile(id, userId, categoryId, name, description, status, sorter, auth, null, urlCheckUser, icon, category, proxy, dnsServer, payload, openvpn, sni, tlsVersion, 256, null);
                }
                // SSL_DIRECT reads server, dns_server, udp_ports, sni and tls_version, but no
                // payload and no proxy.
                case "SSL_DIRECT": {
                    int id = json.t("id").e();
                    String userId = json.t("user_id").k();
                    int categoryId = json.t("category_id").e();
                    String name = json.t("name").k();
                    p_2 descriptionElement = json.t("description");
                    String description = descriptionElement != null ? d_2.j(descriptionElement) : null;
                    String status = json.t("status").k();
                    int sorter = json.t("sorter").e();
                    Auth.Companion authCompanion = Auth.Companion;
                    String authJson = json.t("auth").g().toString();
                    Auth auth = authCompanion.fromJson(authJson);
                    p_2 urlCheckUserElement = json.t("url_check_user");
                    String urlCheckUser = urlCheckUserElement != null ? d_2.j(urlCheckUserElement) : null;
                    String icon = d_2.j(json.t("icon"));
                    ServerAddress.Companion addressCompanion = ServerAddress.Companion;
                    String serverJson = json.t("server").toString();
                    ServerAddress server = addressCompanion.fromJson(serverJson);
                    DnsServer.Companion dnsCompanion = DnsServer.Companion;
                    String dnsServerJson = json.t("dns_server").toString();
                    DnsServer dnsServer = dnsCompanion.fromJson(dnsServerJson);
                    List<Integer> udpPorts = formatUdpPorts(json.t("udp_ports").f());
                    Category.Companion categoryCompanion = Category.Companion;
                    String categoryJson = json.t("category").toString();
                    Category category = categoryCompanion.fromJson(categoryJson);
                    String sni = d_2.j(json.t("sni"));
                    if (sni == null) {
                        sni = json.t("config_payload").g().t("sni").k();
                    }
                    String tlsVersion = json.t("tls_version").k();
                    // Constructor argument order differs between profiles: here sni and tlsVersion
                    // come before server, while SslProxyProfile puts payload between tlsVersion
                    // and server. Check each constructor's order when adding a field.
                    return new SslDirectProfile(id, userId, categoryId, name, description, status, sorter, auth, null, urlCheckUser, icon, category, sni, tlsVersion, server, dnsServer, udpPorts, 256, null);
                }
                // SSL_PROXY reads both server and proxy, along with dns_server, udp_ports,
                // payload, sni and tls_version.
                case "SSL_PROXY": {
                    int id = json.t("id").e();
                    String userId = json.t("user_id").k();
                    int categoryId = json.t("category_id").e();
                    String name = json.t("name").k();
                    p_2 descriptionElement = json.t("description");
                    String description = descriptionElement != null ? d_2.j(descriptionElement) : null;
                    String status = json.t("status").k();
                    int sorter = json.t("sorter").e();
                    Auth.Companion authCompanion = Auth.Companion;
                    String authJson = json.t("auth").g().toString();
                    Auth auth = authCompanion.fromJson(authJson);
                    p_2 urlCheckUserElement = json.t("url_check_user");
                    String urlCheckUser = urlCheckUserElement != null ? d_2.j(urlCheckUserElement) : null;
                    String icon = d_2.j(json.t("icon"));
                    String payload = d_2.j(json.t("payload"));
                    if (payload == null) {
                        payload = json.t("config_payload").g().t("payload").k();
                    }
                    ServerAddress.Companion addressCompanion = ServerAddress.Companion;
                    String serverJson = json.t("server").toString();
                    ServerAddress server = addressCompanion.fromJson(serverJson);
                    // server and proxy share the ServerAddress companion but are parsed
                    // independently, each from its own element.
                    String proxyJson = json.t("proxy").toString();
                    ServerAddress proxy = addressCompanion.fromJson(proxyJson);
                    DnsServer.Companion dnsCompanion = DnsServer.Companion;
                    String dnsServerJson = json.t("dns_server").toString();
                    DnsServer dnsServer = dnsCompanion.fromJson(dnsServerJson);
                    List<Integer> udpPorts = formatUdpPorts(json.t("udp_ports").f());
                    Category.Companion categoryCompanion = Category.Companion;
                    String categoryJson = json.t("category").toString();
                    Category category = categoryCompanion.fromJson(categoryJson);
                    String sni = d_2.j(json.t("sni"));
                    if (sni == null) {
                        sni = json.t("config_payload").g().t("sni").k();
                    }
                    String tlsVersion = json.t("tls_version").k();
                    return new SslProxyProfile(id, userId, categoryId, name, description, status, sorter, auth, null, urlCheckUser, icon, category, sni, tlsVersion, payload, server, proxy, dnsServer, udpPorts, 256, null);
                }
                // SSH_PROXY makes the same reads as SSL_PROXY except sni and tls_version.
                case "SSH_PROXY": {
                    int id = json.t("id").e();
                    String userId = json.t("user_id").k();
                    int categoryId = json.t("category_id").e();
                    String name = json.t("name").k();
                    p_2 descriptionElement = json.t("description");
                    String description = descriptionElement != null ? d_2.j(descriptionElement) : null;
                    String status = json.t("status").k();
                    int sorter = json.t("sorter").e();
                    Auth.Companion authCompanion = Auth.Companion;
                    String authJson = json.t("auth").g().toString();
                    Auth auth = authCompanion.fromJson(authJson);
                    p_2 urlCheckUserElement = json.t("url_check_user");
                    String urlCheckUser = urlCheckUserElement != null ? d_2.j(urlCheckUserElement) : null;
                    String icon = d_2.j(json.t("icon"));
                    String payload = d_2.j(json.t("payload"));
                    if (payload == null) {
                        payload = json.t("config_payload").g().t("payload").k();
                    }
                    ServerAddress.Companion addressCompanion = ServerAddress.Companion;
                    String serverJson = json.t("server").toString();
                    ServerAddress server = addressCompanion.fromJson(serverJson);
                    String proxyJson = json.t("proxy").toString();
                    ServerAddress proxy = addressCompanion.fromJson(proxyJson);
                    DnsServer.Companion dnsCompanion = DnsServer.Companion;
                    String dnsServerJson = json.t("dns_server").toString();
                    DnsServer dnsServer = dnsCompanion.fromJson(dnsServerJson);
                    List<Integer> udpPorts = formatUdpPorts(json.t("udp_ports").f());
                    Category.Companion categoryCompanion = Category.Companion;
                    String categoryJson = json.t("category").toString();
                    Category category = categoryCompanion.fromJson(categoryJson);
                    return new SshProxyProfile(id, userId, categoryId, name, description, status, sorter, auth, null, urlCheckUser, icon, category, payload, server, proxy, dnsServer, udpPorts, 256, null);
                }
                // OVPN_PROXY reads openvpn, payload, proxy and dns_server, but no server, sni,
                // tls_version or udp_ports.
                case "OVPN_PROXY": {
                    int id = json.t("id").e();
                    String userId = json.t("user_id").k();
                    int categoryId = json.t("category_id").e();
                    String name = json.t("name").k();
                    p_2 descriptionElement = json.t("description");
                    String description = descriptionElement != null ? d_2.j(descriptionElement) : null;
                    String status = json.t("status").k();
                    int sorter = json.t("sorter").e();
                    String openvpn = d_2.j(json.t("openvpn"));
                    if (openvpn == null) {
                        openvpn = json.t("config_openvpn").k();
                    }
                    Auth.Companion authCompanion = Auth.Companion;
                    String authJson = json.t("auth").g().toString();
                    Auth auth = authCompanion.fromJson(authJson);
                    p_2 urlCheckUserElement = json.t("url_check_user");
                    String urlCheckUser = urlCheckUserElement != null ? d_2.j(urlCheckUserElement) : null;
                    String icon = d_2.j(json.t("icon"));
                    String payload = d_2.j(json.t("payload"));
                    if (payload == null) {
                        payload = json.t("config_payload").g().t("payload").k();
                    }
                    ServerAddress.Companion addressCompanion = ServerAddress.Companion;
                    String proxyJson = json.t("proxy").toString();
                    ServerAddress proxy = addressCompanion.fromJson(proxyJson);
                    DnsServer.Companion dnsCompanion = DnsServer.Companion;
                    String dnsServerJson = json.t("dns_server").toString();
                    DnsServer dnsServer = dnsCompanion.fromJson(dnsServerJson);
                    Category.Companion categoryCompanion = Category.Companion;
                    String categoryJson = json.t("category").toString();
                    Category category = categoryCompanion.fromJson(categoryJson);
                    // Here openvpn comes before auth, as v2ray does for V2rayProfile, and the
                    // trailing value is 512.
                    return new OpenVpnPayloadProxyProfile(id, userId, categoryId, name, description, status, sorter, openvpn, auth, null, urlCheckUser, icon, category, proxy, dnsServer, payload, 512, null);
                }
                // OVPN_SSL reads openvpn, proxy, dns_server, sni and tls_version, but no payload
                // and no udp_ports.
                case "OVPN_SSL": {
                    int id = json.t("id").e();
                    String userId = json.t("user_id").k();
                    int categoryId = json.t("category_id").e();
                    String name = json.t("name").k();
                    p_2 descriptionElement = json.t("description");
                    String description = descriptionElement != null ? d_2.j(descriptionElement) : null;
                    String status = json.t("status").k();
                    int sorter = json.t("sorter").e();
                    String openvpn = d_2.j(json.t("openvpn"));
                    if (openvpn == null) {
                        openvpn = json.t("config_openvpn").k();
                    }
                    Auth.Companion authCompanion = Auth.Companion;
                    String authJson = json.t("auth").g().toString();
                    Auth auth = authCompanion.fromJson(authJson);
                    p_2 urlCheckUserElement = json.t("url_check_user");
                    String urlCheckUser = urlCheckUserElement != null ? d_2.j(urlCheckUserElement) : null;
                    String icon = d_2.j(json.t("icon"));
                    ServerAddress.Companion addressCompanion = ServerAddress.Companion;
                    String proxyJson = json.t("proxy").toString();
                    ServerAddress proxy = addressCompanion.fromJson(proxyJson);
                    DnsServer.Companion dnsCompanion = DnsServer.Companion;
                    String dnsServerJson = json.t("dns_server").toString();
                    DnsServer dnsServer = dnsCompanion.fromJson(dnsServerJson);
                    Category.Companion categoryCompanion = Category.Companion;
                    String categoryJson = json.t("category").toString();
                    Category category = categoryCompanion.fromJson(categoryJson);
                    String sni = d_2.j(json.t("sni"));
                    if (sni == null) {
                        sni = json.t("config_payload").g().t("sni").k();
                    }
                    String tlsVersion = json.t("tls_version").k();
                    // Unlike OpenVpnSslProxyProfile, no payload is passed, and openvpn sits after
                    // category rather than near sorter.
                    return new OpenVpnSslProfile(id, userId, categoryId, name, description, status, sorter, auth, null, urlCheckUser, icon, category, openvpn, proxy, dnsServer, sni, tlsVersion, 256, null);
                }
            }
        }
        // Reached for a null mode and for any mode that equals none of the eight labels.
        throw new IllegalArgumentException("Config mode is invalid");
    }
}
