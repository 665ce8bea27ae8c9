package app.connection

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** A profile's credentials; the user's own fill in whichever of them are left empty. */
data class Auth(
    var username: String? = null,
    var password: String? = null,
    @SerializedName("v2ray_uuid") var v2rayUUID: String? = null,
) {
    /**
     * The uuid goes out under "v2ray_uuid"; Gson by default leaves null fields out.
     */
    fun toJson(): JsonObject = gson.toJsonTree(this).asJsonObject

    companion object {
        private val gson = Gson()

        fun fromJson(json: String): Auth = gson.fromJson(json, Auth::class.java)
    }
}
