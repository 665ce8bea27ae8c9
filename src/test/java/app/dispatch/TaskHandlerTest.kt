package app.dispatch

import android.content.Intent
import b8.SshTunnel
import c8.SshDirectConfig
import com.velrifen.service.DtVpnService
import java.net.Socket
import kotlin.jvm.internal.Ref
import messaging.ServiceMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rotation.RotationCounters

/** TaskHandler 9-11: payload rotation, the tunnel's socket kept out of the VPN, the ping report. */
@RunWith(RobolectricTestRunner::class)
class TaskHandlerTest {
    /**
     * Each bracket group is replaced by the handler's pick. For example, [a,b|c] becomes one of a,
     * b or c.
     */
    private fun rotate(text: String) = Regex("""\[([^]]*)]""").replace(text, TaskHandler(9, Ref.IntRef()) as (MatchResult) -> CharSequence)

    @Test
    fun eachPassPicksTheNextAlternativeOfEachGroup() {
        // The counters are shared, so clearing them restarts the rotation.
        RotationCounters.counters.clear()
        // The first pass already yields the second alternative, and the passes then wrap as b, c,
        // a, b.
        assertEquals(listOf("b", "c", "a", "b"), List(4) { rotate("[a,b|c]") })
        RotationCounters.counters.clear()
        // Semicolon and @ also separate alternatives, and both groups give their second one on a
        // fresh pass.
        assertEquals("b-y", rotate("[a;b]-[x@y]"))
    }

    @Test
    fun theTunnelSocketIsProtectedAndThePingIsReportedPadded() {
        val service = Robolectric.buildService(DtVpnService::class.java).create().get()
        val config = SshDirectConfig("t", "127.0.0.1", 22, "u", "p", "", "", false, emptyList(), "")
        val tunnel = SshTunnel(service, { _, _ -> null }, config)
        // Protecting the socket through the tunnel's service reports true.
        assertEquals(true, TaskHandler(10, tunnel).invoke(Socket()))

        TaskHandler(11, service).invoke(7L)
        val report: Intent = shadowOf(service.application).broadcastIntents.last()
        assertEquals("DT_ACTION_ACTIVITY", report.action)
        // The key extra carries the message's ordinal.
        assertEquals(ServiceMessage.MSG_PING_RESULT.ordinal, report.getIntExtra("key", -1))
        // The ping is zero-padded to two digits, so 7 becomes "07".
        assertEquals("07", report.getStringExtra("content"))
    }
}
