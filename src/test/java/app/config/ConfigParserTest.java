package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Test;

public class ConfigParserTest {
    /**
     * Keys every mode shares. json() turns each single quote into a double quote, so no value here
     * can contain a literal quote.
     */
    private static final String BASE = "'id':7,'user_id':'u1','category_id':3,'name':'n','description':null,'status':'ACTIVE',"
            + "'sorter':5,'icon':'i','url_check_user':null,'auth':{'username':'a','password':'b','v2ray_uuid':'x'},"
            + "'category':{'id':3,'name':'c','user_id':'u1','status':'ACTIVE','color':'#fff','sorter':2}";
    /**
     * Per-mode key fragments. Each starts with a comma so it can follow BASE in any order. UDP
     * repeats 7300 so the round trip must keep the duplicate.
     */
    private static final String PAY = ",'payload':'GET / [crlf]'", SRV = ",'server':{'host':'h','port':22}",
            PRX = ",'proxy':{'host':'p','port':8080}", DNS = ",'dns_server':{'dns1':'ns1','dns2':'ns2'}",
            UDP = ",'udp_ports':[7300,7300]", TLS = ",'sni':'s','tls_version':'TLSv1.2'", OVPN = ",'openvpn':'client'";

    private static ServerProfile create(String mode, String keys) {
        return ConfigParser.INSTANCE.create(json(mode, keys));
    }

    private static String json(String mode, String keys) {
        // The mode goes first. For example, json("V2RAY", "") gives {"mode":"V2RAY","id":7,...}
        // with every quote doubled.
        return ("{'mode':'" + mode + "'," + BASE + keys + "}").replace('\'', '"');
    }

    private static JsonObject tree(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    @Test
    public void eachModeParsesAndWritesBackTheSameKeys() {
        Object[][] modes = {
            {"SSH_DIRECT", SshDirectProfile.class, PAY + SRV + DNS + UDP},
            {"SSH_PROXY", SshProxyProfile.class, PAY + SRV + PRX + DNS + UDP},
            {"SSL_DIRECT", SslDirectProfile.class, TLS + SRV + DNS + UDP},
            {"SSL_PROXY", SslProxyProfile.class, TLS + PAY + SRV + PRX + DNS + UDP},
            {"V2RAY", V2rayProfile.class, ",'v2ray':'vmess'"},
            {"OVPN_PROXY", OpenVpnPayloadProxyProfile.class, OVPN + PRX + DNS + PAY},
            {"OVPN_SSL", OpenVpnSslProfile.class, OVPN + PRX + DNS + TLS},
            {"OVPN_SSL_PROXY", OpenVpnSslProxyProfile.class, OVPN + PRX + DNS + PAY + TLS},
        };
        for (Object[] m : modes) {
            String json = json((String) m[0], (String) m[2]);
            ServerProfile profile = ConfigParser.INSTANCE.create(json);
            assertSame(m[1], profile.getClass());
            assertEquals(m[0], profile.getMode());
            // Compared as parsed trees, so key order in toJson is free, but every key and value
            // must come back.
            assertEquals(tree(json), tree(profile.toJson()));
        }
    }

    @Test
    public void topLevelKeysWinAndConfigKeysFillIn() {
        // With no top-level openvpn, payload or sni, the config_openvpn and config_payload values
        // fill them in.
        JsonObject nested = tree(create("OVPN_SSL_PROXY", PRX + DNS + ",'config_openvpn':'co','tls_version':'t',"
                + "'config_payload':{'payload':'cp','sni':'cs'}").toJson());
        assertEquals("co cp cs", nested.get("openvpn").getAsString() + " " + nested.get("payload").getAsString()
                + " " + nested.get("sni").getAsString());
        // A top-level payload wins over the one in config_payload.
        assertEquals("top", tree(create("SSH_DIRECT", SRV + DNS + UDP + ",'payload':'top','config_payload':{'payload':'cp'}")
                .toJson()).get("payload").getAsString());
        // An explicit JSON null counts as absent, so config_v2ray fills in v2ray.
        assertEquals("cv", tree(create("V2RAY", ",'v2ray':null,'config_v2ray':'cv'").toJson()).get("v2ray").getAsString());
    }

    @Test
    public void badModeOrMissingKeyThrows() {
        // BASE alone has no mode key.
        String noMode = ("{" + BASE + PAY + SRV + DNS + UDP + "}").replace('\'', '"');
        for (String json : new String[] {noMode, json("SSH_TUNNEL", PAY + SRV + DNS + UDP)}) {
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> ConfigParser.INSTANCE.create(json));
            assertEquals("Config mode is invalid", e.getMessage());
        }
        // A missing server fails with NullPointerException, not the invalid-mode
        // IllegalArgumentException.
        assertThrows(NullPointerException.class, () -> create("SSH_DIRECT", PAY + DNS + UDP));
        // SSL_DIRECT with sni but no tls_version fails the same way.
        assertThrows(NullPointerException.class, () -> create("SSL_DIRECT", ",'sni':'s'" + SRV + DNS + UDP));
        // Removing name from BASE fails every mode, V2RAY included.
        String noName = json("V2RAY", ",'v2ray':'v'").replace("\"name\":\"n\",", "");
        assertThrows(NullPointerException.class, () -> ConfigParser.INSTANCE.create(noName));
    }
}
