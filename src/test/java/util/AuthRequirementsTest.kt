package util

import app.config.ConfigParser
import org.junit.Assert.assertEquals
import org.junit.Test

class AuthRequirementsTest {
    /**
     * Single quotes are swapped for double quotes before parsing. Returns the asked credentials in
     * "user pass uuid" order, or "" when none are asked.
     */
    private fun required(mode: String, auth: String): String {
        val keys = when (mode) {
            "V2RAY" -> "'v2ray':'vmess'"
            else -> "'payload':'p','server':{'host':'h','port':22},'dns_server':{'dns1':'a','dns2':'b'},'udp_ports':[]"
        }
        val json = "{'mode':'$mode','id':1,'user_id':'u','category_id':1,'name':'n','status':'ACTIVE','sorter':0," +
            "'icon':'i','auth':$auth,'category':{'id':1},$keys}"
        val r = authRequirementsOf(ConfigParser.INSTANCE.create(json.replace('\'', '"')))
        return listOf("user" to r.requiresUsername(), "pass" to r.requiresPassword(), "uuid" to r.requiresUuid())
            .filter { it.second }.joinToString(" ") { it.first }
    }

    @Test
    fun modeSetsTheCredentialsAndTheProfileOwnOnesAreNotAsked() {
        assertEquals("user pass", required("SSH_DIRECT", "{}"))
        // A username in the profile is not asked again, while an empty password still is.
        assertEquals("pass", required("SSH_DIRECT", "{'username':'a','password':''}"))
        assertEquals("uuid", required("V2RAY", "{'username':'a'}"))
        // The profile's own v2ray_uuid means no uuid is asked.
        assertEquals("", required("V2RAY", "{'v2ray_uuid':'x'}"))
    }
}
