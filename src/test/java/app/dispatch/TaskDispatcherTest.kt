package app.dispatch

import http2.FrameConnection
import http2.Stream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.security.KeyStore
import java.security.cert.X509Certificate
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import tls.CertificateChain

/** TaskDispatcher 16-18: the peer's certificates as X509Certificates, and the http2 ping. */
class TaskDispatcherTest {
    @Test
    fun certificatesComeBackAsAListOfX509Certificates() {
        val keys = KeyStore.getInstance("PKCS12")
        // The keystore supplies a real certificate chain to list.
        javaClass.getResourceAsStream("/tls-server.p12").use { keys.load(it, "changeit".toCharArray()) }
        val chain = keys.getCertificateChain(keys.aliases().nextElement()).toList()
        // Task 17 lists the chain, equal element by element.
        val listed = TaskDispatcher(17, CertificateChain { chain }).invoke() as List<*>
        assertEquals(chain, listed)
        assertTrue(listed.all { it is X509Certificate })
        // Task 16 returns its list as is, the same instance.
        assertSame(chain, TaskDispatcher(16, chain).invoke())
    }

    @Test
    fun aPingIsWrittenAndAWriteFailureFailsTheConnection() {
        val out = ByteArrayOutputStream()
        TaskDispatcher(18, FrameConnection(out)).invoke()
        // 8-byte PING frame (type 6) on stream 0 carrying 2 and 0
        assertArrayEquals(byteArrayOf(0, 0, 8, 6, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 0, 0, 0), out.toByteArray())

        val broken = FrameConnection(object : OutputStream() {
            override fun write(b: Int) = throw IOException("connection reset")
        })
        // Streams registered on the broken connection, so the failure has something to clear.
        Stream(1, broken)
        Stream(3, broken)
        TaskDispatcher(18, broken).invoke()
        // A failed ping write fails the connection, which drops every stream.
        assertTrue(broken.streams.isEmpty())
    }
}
