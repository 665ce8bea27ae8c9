// androidx.core.app.NotificationCompat.Builder under a readable name: androidx keeps the fields, setFlag
// and limitCharSequenceLength private, so they are written here and build() hands them to the real builder.
package s

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

class NotificationBuilder(private val context: Context, private val channelId: String) {
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    var contentIntent: PendingIntent? = null
    var usesChronometer = false
    var priority = NotificationCompat.PRIORITY_DEFAULT
    val actions = ArrayList<NotificationAction>()

    /** Carries the small icon, timestamp and flags into build(), as androidx's own builder does. */
    val notification = Notification().apply { `when` = System.currentTimeMillis() }

    fun setFlag(mask: Int, value: Boolean) {
        notification.flags = if (value) notification.flags or mask else notification.flags and mask.inv()
    }

    /**
     * Only the alert-once, ongoing and auto-cancel flags reach the notification here; androidx's
     * builder keeps every flag set through setFlag.
     */
    fun build(): Notification = NotificationCompat.Builder(context, channelId)
        .setContentTitle(contentTitle)
        .setContentText(contentText)
        .setContentIntent(contentIntent)
        .setUsesChronometer(usesChronometer)
        .setPriority(priority)
        .setSmallIcon(notification.icon)
        .setWhen(notification.`when`)
        .setOnlyAlertOnce(notification.flags and Notification.FLAG_ONLY_ALERT_ONCE != 0)
        .setOngoing(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        .setAutoCancel(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
        .apply { actions.forEach { addAction(it.toAction()) } }
        .build()

    companion object {
        private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

        fun limitCharSequenceLength(text: CharSequence?): CharSequence? =
            if (text != null && text.length > MAX_CHARSEQUENCE_LENGTH) text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else text
    }
}
