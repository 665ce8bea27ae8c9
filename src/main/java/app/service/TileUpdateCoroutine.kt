/*
 * Refreshes a Quick Settings tile. It loads the configuration list on the IO dispatcher and takes
 * "APP_NAME" as the label when that value is set, otherwise keeping the current label. It then
 * adjusts the label and icon for the given mode and, on Android Q and later, sets the subtitle
 * from the connection state. Finally it pushes everything with updateTile(). labelState and
 * iconState are shared Ref holders, so the values chosen here stay visible to the caller. A failed
 * load only prints its stack trace, and the tile is still updated.
 */
package app.service

import android.graphics.drawable.Icon
import android.os.Build
import android.service.quicksettings.Tile
import androidx.core.text.parseAsHtml
import com.quatanix.presenter.services.QSTileService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import appinfo.defaultLabel
import appinfo.fallbackName
import model.ConfigEntry
import model.ConfigList
import icons.activeIcon
import icons.inactiveIcon
import common.DispatcherHolder

internal suspend fun updateTile(
    scope: CoroutineScope,
    labelState: Ref.ObjectRef<Any?>,
    mode: Int,
    iconState: Ref.ObjectRef<Any?>,
    service: QSTileService
) {
    try {
        // the scope's context is read before the configuration is loaded
        scope.coroutineContext
        val response = withContext(DispatcherHolder.io) {
            TileDataTask(service, null).invokeSuspend(Unit) as userapi.ConfigReply
        }

        // Reply items are copied into a ConfigList so that values can be looked up by name.
        val configList = ConfigList()
        for (item in response.configList) {
            configList.entries.add(ConfigEntry(item.name, item.type, item.value))
        }

        labelState.element =
            (if (configList.get("APP_NAME").value != null) configList.get("APP_NAME").value else labelState.element) as String?

    } catch (ex: Exception) {
        ex.printStackTrace()
    }

    if (mode == Tile.STATE_INACTIVE) {
        // In the inactive state, the label is flattened from HTML to plain text, so it must be a
        // non-null String here.
        labelState.element = (labelState.element as String).parseAsHtml().toString()
        iconState.element = defaultLabel(service).inactiveIcon()
    }

    if (mode == Tile.STATE_ACTIVE) {
        val user = service.cacheStore.value.current()
        // In the active state, the label is the cached user's name, or fallbackName when there is
        // no user or no name.
        labelState.element = (user?.name ?: fallbackName(service))
        iconState.element = defaultLabel(service).activeIcon()
    }

    // Modes other than active and inactive keep the label and icon set earlier.
    service.qsTile.label = labelState.element as CharSequence?

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Any connection state other than CONNECTED or CONNECTING shows the disconnected label.
        var state = service.strings.value.get("LBL_STATE_DISCONNECTED", "DESCONECTADO")
        if (service.connectionState == "CONNECTED") {
            state = service.strings.value.get("LBL_VPN_ESTABLISHED", "VPN ESTABELECIDA")
        } else if (service.connectionState == "CONNECTING") {
            state = service.strings.value.get("LBL_STATE_CONNECTING", "CONECTANDO...")
        }
        service.qsTile.subtitle = state.text.parseAsHtml()
    }
    service.qsTile.icon = iconState.element as Icon?
    service.qsTile.state = mode
    service.qsTile.updateTile()
}
