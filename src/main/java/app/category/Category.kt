package app.category

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** The category a profile is listed under; it counts as active only with status "ACTIVE", like a profile. */
data class Category(
    val id: Int = 0,
    val name: String? = null,
    @SerializedName("user_id") val userId: String? = null,
    val status: String? = null,
    val color: String? = null,
    val sorter: Int = 0,
) {
    /**
     * The comparison is case-sensitive: "active" or a null status counts as inactive.
     */
    val isActive: Boolean get() = status == "ACTIVE"

    /**
     * The user id goes out under the key "user_id", and fromJson reads it from that key.
     */
    fun toJson(): JsonObject = gson.toJsonTree(this).asJsonObject

    companion object {
        private val gson = Gson()

        fun fromJson(json: String): Category = gson.fromJson(json, Category::class.java)
    }
}
