package d8

import android.content.Context
import b8.TunnelState
import broadcast.Broadcasts
import com.velrifen.service.VpnServiceManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.isActive
import messaging.ServiceMessage

/**
 * Follows the tunnel's state: each new state becomes the manager's state, refreshes the
 * notification and is broadcast to the app. STOPPED is left out: a connect resets the tunnel to it
 * before starting, and a stop is reported by the service itself. Reports go out one at a time and
 * name the tunnel's state as it is then: a collector that a reconnect replaced (it shares the
 * tunnel) may still be reporting, and its older state must not come after the newer one.
 */
class StateCollector(private val host: VpnServiceHost, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val tunnel = VpnServiceManager.sshTunnel ?: return
        tunnel.stateFlow.filter { it != TunnelState.STOPPED }.collect {
            // One lock shared by all collectors, so reports from an old and a new collector never
            // interleave.
            synchronized(StateCollector::class.java) {
                // Reads the tunnel's current state, not the emitted one, so a late report still
                // names the newest state.
                val state = tunnel.state
                // Once the scope is cancelled or the tunnel has stopped, this report is dropped.
                if (!scope.isActive || state == TunnelState.STOPPED) return@collect
                VpnServiceManager.state = state.name
                VpnServiceManager.updateNotification()
                Broadcasts.send(host as Context, "DT_ACTION_ACTIVITY", ServiceMessage.forState(state.name), null)
            }
        }
    }
}
