package network

import app.config.ServerProfile
import app.config.V2rayProfile
import com.google.gson.Gson
import config.DefaultClientData
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Builds the request that asks a profile's check-user URL about the user (the limiter's and the check-user dialog's). */
object DownloadFactory {
    fun create(url: String, token: String, deviceId: String): UsageDownload = UsageDownload(url, token, deviceId)

    /** Whom the check-user URL is asked about: the profile's user (its UUID for V2Ray), else the one the user entered. */
    @JvmStatic
    fun user(profile: ServerProfile?, own: DefaultClientData): String? {
        // A null profile isn't V2Ray, so it falls through to own.username.
        val v2ray = profile is V2rayProfile
        val token = if (v2ray) profile?.auth?.v2rayUUID else profile?.auth?.username
        // An empty profile value also falls back. For example, a V2Ray profile without a UUID uses
        // own.uuid, which may itself be null.
        return if (!token.isNullOrEmpty()) token else if (v2ray) own.uuid else own.username
    }
}

/** One request: POSTs `{"user": token, "deviceId": id}` as JSON and reads the answer (blocking). */
class UsageDownload(val url: String, val token: String, val deviceId: String) {
    /** The answer as the limiter reads it: JSON. */
    fun download(): Usage = Gson().fromJson(text(), Usage::class.java) ?: throw IOException("empty answer from $url")

    /** The answer's text (the check-user dialog shows it as is). */
    fun text(): String {
        // This is a blocking network call; it must run off the main thread.
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(Gson().toJson(mapOf("user" to token, "deviceId" to deviceId)).toByteArray()) }
            // Any status outside 200–299 throws before the body is read.
            if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode} from $url")
            return connection.inputStream.reader().use { it.readText() }
        } finally {
            // Runs on success and on failure, releasing the connection either way.
            connection.disconnect()
        }
    }

    private companion object {
        /**
         * Ten seconds each for connecting and for reading.
         */
        const val TIMEOUT_MS = 10_000
    }
}

/** The answer: [upload] is the connections the user has open, [download] the connections allowed. */
class Usage(val upload: Int, val download: Int)
