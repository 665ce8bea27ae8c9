package app.installer

import android.app.Activity
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads the app update's APK into the cache and reports, on the main thread, its size (bytes),
 * progress (percent), failure and completion; apkUri then is the file, shared through the app's FileProvider.
 */
class AppInstaller(@JvmField val activity: Activity) {
    @JvmField var progressListener: ((Any?) -> Any?)? = null
    @JvmField var errorListener: ((Any?) -> Any?)? = null
    @JvmField var sizeListener: ((Any?) -> Any?)? = null
    @JvmField var completeListener: Function0<*>? = null
    @JvmField var apkUri: Uri? = null

    /** Call it on the main thread; the transfer itself runs on the IO dispatcher. */
    suspend fun download(url: String) {
        try {
            // Same file name every time, so each download overwrites the one before.
            val file = File(activity.cacheDir, "update.apk")
            withContext(Dispatchers.IO) { fetch(url, file) }
            // The authority must match a FileProvider declared as the package name plus
            // ".provider"; otherwise this throws, and the error listener gets it.
            apkUri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
            completeListener?.invoke()
        } catch (e: Exception) {
            // Every failure ends here, HTTP errors included; apkUri keeps whatever it held before.
            errorListener?.invoke(e)
        }
    }

    private suspend fun fetch(url: String, file: File) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // Reading the code sends the request; any status of 400 or above fails before the file
            // is opened, so the old file stays.
            if (connection.responseCode >= 400) throw IOException("HTTP ${connection.responseCode}")
            val total = connection.contentLengthLong
            // contentLengthLong is -1 when unknown; then no size is reported and progress stays at
            // 0.
            if (total > 0) withContext(Dispatchers.Main) { sizeListener?.invoke(total) }
            connection.inputStream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    var shown = -1
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        // Long math keeps done * 100 from overflowing: 4096 of 8192 bytes gives
                        // 50.
                        val percent = if (total > 0) (done * 100 / total).toInt() else 0
                        // Only a changed percent is posted, so a known size hops to the main
                        // thread at most 101 times.
                        if (percent != shown) {
                            shown = percent
                            withContext(Dispatchers.Main) { progressListener?.invoke(percent) }
                        }
                    }
                }
            }
        } finally {
            connection.disconnect()
        }
    }
}
