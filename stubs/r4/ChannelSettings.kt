// Platform outline helpers that set up the VPN status channel before it is registered.
package r4

import android.app.Notification
import android.app.NotificationChannel
import android.os.Build

object ChannelSettings {
    /** Channels exist from API 26; callers check the level before building one. */
    fun prepare() = check(Build.VERSION.SDK_INT >= 26) { "notification channels need API 26" }

    fun configure(channel: NotificationChannel) {
        channel.setShowBadge(false)
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }

    /** A status notification: no sound, vibration or light. */
    fun applyDefaults(channel: NotificationChannel) {
        channel.setSound(null, null)
        channel.enableVibration(false)
        channel.enableLights(false)
    }
}
