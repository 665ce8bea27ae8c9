/*
 * Runs one limiter check for the cached current user. It downloads the user's check data on the IO
 * dispatcher, and when the result's upload value is larger than its download value, it can play an
 * alert sound, then sends a stop-state message and stops the limiter. A missing user, check URL or
 * token ends the check early. Every path, including early returns and exceptions, ends in
 * service.finishCheck().
 */
package app.service

import android.content.Context
import android.media.MediaPlayer
import com.quatanix.presenter.services.LimiterAndroidService
import com.jenetconexao.pro.R
import receivers.ActionReceiver
import network.DownloadFactory
import kotlinx.coroutines.withContext
import messaging.ServiceMessage
import device.deviceId
import common.DispatcherHolder

internal suspend fun checkLimiter(
    service: LimiterAndroidService,
    receiver: ActionReceiver,
    context: Context
) {
    try {
        val user = service.cacheStore.value.current() ?: return
        val urlCheckUser = user.urlCheckUser ?: return
        val token = receiver.token(user) ?: return

        val downloadTask = DownloadFactory.create(urlCheckUser, token, deviceId(context))
        service.downloadTask = downloadTask

        val result = withContext(DispatcherHolder.io) {
            downloadTask.download()
        }

        val upload = result.upload
        val download = result.download

        // Example: upload 5 and download 3 stop the limiter, while equal values let it keep
        // running.
        if (upload > download) {
            val soundEnabled =
                service.userCache.value.settings().getBool("APP_ALERT_SOUND_ENABLED")?.let { it.value as Boolean } ?: false
            if (soundEnabled) {
                val mediaPlayer = MediaPlayer.create(context, R.raw.limit_error)
                // The player releases itself when playback ends. If create returns null, playback
                // is skipped.
                mediaPlayer?.setOnCompletionListener { it.release() }
                mediaPlayer?.start()
            }
            ServiceMessage.MSG_STATE_STOP.send(context)
            service.stopLimiter(context)
        }
    } catch (ignore: Exception) {
    } finally {
        service.finishCheck()
    }
}
