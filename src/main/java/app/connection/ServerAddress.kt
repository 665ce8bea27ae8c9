package app.connection

import com.google.gson.Gson
import com.google.gson.JsonObject

/** A host and port: a profile's server or its proxy. */
data class ServerAddress(val host: String? = null, val port: Int = 0) {
    /**
     * The port is always written, 0 when unset; a null host is left out.
     */
    fun toJson(): JsonObject = gson.toJsonTree(this).asJsonObject

    companion object {
        private val gson = Gson()

        fun fromJson(json: String): ServerAddress = gson.fromJson(json, ServerAddress::class.java)
    }
}
