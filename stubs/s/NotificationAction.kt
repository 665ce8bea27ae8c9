// androidx.core.app.NotificationCompat.Action under a readable name: its all-fields constructor is
// package-private in androidx, so the values are kept here and handed to Action.Builder.
package s

import android.app.PendingIntent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.core.graphics.drawable.IconCompat

class NotificationAction(
    private val icon: IconCompat?,
    private val title: CharSequence?,
    private val intent: PendingIntent?,
    private val extras: Bundle,
    private val remoteInputs: Array<RemoteInput>?,
    private val dataOnlyRemoteInputs: Array<RemoteInput>?,
    private val allowGeneratedReplies: Boolean,
    private val semanticAction: Int,
    private val showsUserInterface: Boolean,
    private val isContextual: Boolean,
    private val authenticationRequired: Boolean
) {
    fun toAction(): NotificationCompat.Action =
        NotificationCompat.Action.Builder(icon, title, intent)
            .addExtras(extras)
            .setAllowGeneratedReplies(allowGeneratedReplies)
            .setSemanticAction(semanticAction)
            .setShowsUserInterface(showsUserInterface)
            .setContextual(isContextual)
            .setAuthenticationRequired(authenticationRequired)
            .apply { listOfNotNull(remoteInputs, dataOnlyRemoteInputs).forEach { inputs -> inputs.forEach { addRemoteInput(it) } } }
            .build()
}
