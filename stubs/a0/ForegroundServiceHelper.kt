// Platform outline helpers for the VPN service's foreground notification: the status channel and
// ContextCompat.startForegroundService.
package a0

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

object ForegroundServiceHelper {
    fun buildChannel(): NotificationChannel =
        NotificationChannel("QUATANIX_ID", "VPN", NotificationManager.IMPORTANCE_LOW)

    fun startForegroundService(context: Context, intent: Intent) = ContextCompat.startForegroundService(context, intent)
}
