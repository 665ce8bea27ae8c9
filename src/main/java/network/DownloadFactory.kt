package network

import com.google.gson.Gson
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Builds the request that asks a profile's check-user URL how the user's connections stand. */
object DownloadFactory {
    fun create(url: String, token: String, deviceId: String): UsageDownload = UsageDownload(url, token, deviceId)
}

/** One request: POSTs `{"user": token, "deviceId": id}` as JSON and reads the JSON answer (blocking). */
class UsageDownload(val url: String, val token: String, val deviceId: String) {
    fun download(): Usage {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(Gson().toJson(mapOf("user" to token, "deviceId" to deviceId)).toByteArray()) }
            if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode} from $url")
            return connection.inputStream.reader().use { Gson().fromJson(it, Usage::class.java) }
                ?: throw IOException("empty answer from $url")
        } finally {
            connection.disconnect()
        }
    }

    private companion object {
        const val TIMEOUT_MS = 10_000
    }
}

/** The answer: [upload] is the connections the user has open, [download] the connections allowed. */
class Usage(val upload: Int, val download: Int)
