package launcher

import android.content.Context
import app.prefs.LimiterSettings
import com.quatanix.presenter.services.LimiterAndroidService
import user.UserCache

/** Connects from outside the main screen (the tile) as its connect does: the profile's JSON to the connector, then the limiter. */
object ConnectionLauncher {
    @JvmStatic
    fun start(context: Context, send: (Context, String, Boolean) -> Unit, json: String, limiterSettings: LimiterSettings, userCache: UserCache) {
        // Only a Boolean true turns ping on; a missing entry has a null value, so false is sent.
        send(context, json, userCache.settings().get("APP_PING_SERVICE_ENABLED").value == true)
        LimiterAndroidService.start(context, limiterSettings)
    }
}
