package common

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import com.jenetconexao.pro.R

const val SERVICE_CHANNEL_ID = "service"

/**
 * The notification of a foreground service: [title] and [text] shown on the app's service channel
 * (created on first use from API 26), [largeIcon] if given; a tap sends [intent] to the service again.
 */
fun buildNotification(context: Context, title: String, text: String, largeIcon: Bitmap?, intent: Intent): FlagNotificationBuilder {
    // Channels exist only from API 26. Earlier versions ignore the channel id.
    if (Build.VERSION.SDK_INT >= 26) {
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // Checked first, so an existing channel is left untouched.
        if (manager.getNotificationChannel(SERVICE_CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(SERVICE_CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
        }
    }
    // Request code 0 with UPDATE_CURRENT: intents that differ only in extras share one
    // PendingIntent, and the newest call replaces its extras. IMMUTABLE is required from API 31.
    val tap = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    return FlagNotificationBuilder(context).apply {
        setSmallIcon(R.drawable.ic_tile_on)
        setContentTitle(title)
        setContentText(text)
        setLargeIcon(largeIcon)
        setContentIntent(tap)
    }
}

/** A notification builder that also sets or clears raw `Notification.FLAG_*` bits, applied on [build]. */
class FlagNotificationBuilder(context: Context) : NotificationCompat.Builder(context, SERVICE_CHANNEL_ID) {
    private var setFlags = 0
    private var clearedFlags = 0

    fun setFlag(mask: Int, value: Boolean) {
        // The two masks stay disjoint, so the last call for a bit wins.
        if (value) {
            setFlags = setFlags or mask
            clearedFlags = clearedFlags and mask.inv()
        } else {
            clearedFlags = clearedFlags or mask
            setFlags = setFlags and mask.inv()
        }
    }

    override fun build(): Notification = super.build().also {
        // Example: flags 0b0011, set 0b0100 and cleared 0b0001 give 0b0110.
        it.flags = (it.flags or setFlags) and clearedFlags.inv()
    }
}
