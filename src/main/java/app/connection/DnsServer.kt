package app.connection

import com.google.gson.Gson
import com.google.gson.JsonObject

/** The main and secondary DNS servers a profile sets for the tunnel. */
data class DnsServer(val dns1: String? = null, val dns2: String? = null) {
    /**
     * Gson by default leaves a null dns1 or dns2 out, so the object can be empty.
     */
    fun toJson(): JsonObject = gson.toJsonTree(this).asJsonObject

    companion object {
        private val gson = Gson()

        fun fromJson(json: String): DnsServer = gson.fromJson(json, DnsServer::class.java)
    }
}
