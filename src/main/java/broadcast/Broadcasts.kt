package broadcast

import android.content.Context
import android.content.Intent
import messaging.ServiceMessage

object Broadcasts {
    /**
     * Broadcasts [type] within the app on [action]: its ordinal as "key" and, when given,
     * [content] (formatted with [args]) as "content".
     */
    @JvmStatic
    fun send(context: Context, action: String, type: ServiceMessage, content: String?, vararg args: Any?) {
        // setPackage limits delivery to this app's own receivers.
        val intent = Intent(action).setPackage(context.packageName).putExtra("key", type.ordinal)
        // Formatted only when args are given, so a '%' in plain content isn't read as a format.
        if (content != null) intent.putExtra("content", if (args.isEmpty()) content else content.format(*args))
        context.sendBroadcast(intent)
    }
}
