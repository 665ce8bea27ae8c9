/*
 * Puts the limiter service into the foreground and sets up its broadcast channel. It loads the
 * label map on the IO dispatcher, then builds an ongoing notification whose text is the
 * HTML-parsed "validating access" label, and starts the service in the foreground. It then
 * registers an ActionReceiver for "DT_ACTION_ACTIVITY" broadcasts and sends MSG_REGISTER_CLIENT
 * last. The labels must load first because the notification text is read from service.strings.
 */
package app.service

import android.app.Notification
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import android.content.pm.ServiceInfo
import com.quatanix.presenter.services.LimiterAndroidService
import receivers.ActionReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import messaging.ServiceMessage
import common.DispatcherHolder
import common.buildNotification

internal suspend fun startService(
    service: LimiterAndroidService,
    intent: Intent,
    scope: CoroutineScope
) {
    service.strings = withContext(DispatcherHolder.io) {
        LimiterStatusTask(service, null).invokeSuspend(Unit) as model.LabelMap
    }

    val content = service.strings?.get("LBL_VALIDATING_ACCESS", "Validando seu acesso...")?.text
    val textContent = content?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
    val notification = buildNotification(
        service,
        textContent.toString(),
        "",
        null,
        intent
    )
    // These flags keep the notification ongoing and stop it from auto-cancelling or alerting more
    // than once.
    notification.setFlag(Notification.FLAG_AUTO_CANCEL, false)
    notification.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true)
    notification.setFlag(Notification.FLAG_ONGOING_EVENT, true)
    val sdk = Build.VERSION.SDK_INT
    // From API 34 on, startForeground takes a service type; FOREGROUND_SERVICE_TYPE_MANIFEST uses
    // the types declared in the manifest.
    if (sdk < 34) {
        // The scope's hash code serves as the notification id, so the same scope always gives the
        // same id.
        service.startForeground(scope.hashCode(), notification.build())
    } else {
        service.startForeground(
            scope.hashCode(),
            notification.build(),
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST,
        )
    }

    try {
        service.actionReceiver = ActionReceiver(2, service)
        val intentFilter = IntentFilter("DT_ACTION_ACTIVITY")
        // From API 34 on, the export flag is passed explicitly; RECEIVER_NOT_EXPORTED keeps other
        // apps from delivering to this receiver.
        if (sdk < 34) {
            service.registerReceiver(service.actionReceiver, intentFilter)
        } else {
            ContextCompat.registerReceiver(
                service,
                service.actionReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    } catch (e: Throwable) {
        // a failed receiver registration is ignored
    }

    // This message is sent whether or not the receiver registration above succeeded.
    ServiceMessage.MSG_REGISTER_CLIENT.send(service.applicationContext)
}
