package com.quatanix.presenter.services

import android.os.Build
import app.service.DependencyResolver
import app.service.MessagingDataSync
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import device.DeviceInfo
import device.DeviceRegistrar
import device.deviceId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Push messages: a new token registers this device with the backend; a message is kept for the main screen. */
class DtFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Resolved on first use, so a service that only receives messages never builds a registrar.
     */
    @JvmField val profileStore: Lazy<DeviceRegistrar> = lazy { DependencyResolver(this, 0).invoke() as DeviceRegistrar }

    /**
     * With a SupervisorJob, one failed registration does not cancel later ones started on this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onNewToken(token: String) {
        val device = DeviceInfo(deviceId(this), Build.DEVICE, Build.MODEL, Build.VERSION.RELEASE, token)
        scope.launch(block = MessagingDataSync(this, device, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The message's title, text and image, which the main screen's external-message dialog shows once. */
    override fun onMessageReceived(message: RemoteMessage) {
        // Each message overwrites the last one's three keys. A field the message lacks is stored
        // as null, which removes that key.
        getSharedPreferences("message", MODE_PRIVATE).edit()
            .putString("EXTERNAL_TITLE_KEY", message.data["title"])
            .putString("EXTERNAL_MESSAGE_KEY", message.data["message"])
            .putString("EXTERNAL_IMAGE_KEY", message.data["image"])
            .apply()
    }
}
