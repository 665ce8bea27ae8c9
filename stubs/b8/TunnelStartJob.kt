// Stand-in for the tunnel engine's start coroutine (see SshTunnel): runs the tunnel until its link ends.
package b8

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TunnelStartJob(private val tunnel: SshTunnel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = tunnel.start()
}
