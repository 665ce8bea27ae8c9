package app.datastore

import http2.Connection
import http2.PeerSettings
import http2.Stream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** TaskLambda 2 and 3: the http2 reader hands peer settings and new streams to the connection's listener. */
class TaskLambdaTest {
    @Test
    fun settingsAndStreamsReachTheListenerAndAFailingListenerIsLoggedAndResetsTheStream() {
        val seen = mutableListOf<Any>()
        val logged = mutableListOf<String>()
        // Listener failures are reported through this java.util.logging logger, and the handler
        // collects their messages.
        Logger.getLogger("okhttp3.OkHttpClient").addHandler(object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        })
        val out = ByteArrayOutputStream()
        val connection = Connection("peer-1", object : Connection.Listener {
            override fun onSettings(connection: Connection, settings: PeerSettings) { seen += settings }
            override fun onStream(stream: Stream) { seen += stream; throw IOException("listener broke") }
        }, out)
        // Any setting would do, because the listener must receive this exact object.
        val settings = PeerSettings().set(4, 65535)
        // Task 2 reads the settings out of an ObjectRef.
        TaskLambda(connection, 2, Ref.ObjectRef<Any?>().apply { element = settings }).invoke()
        val stream = Stream(3, connection)
        // Task 3's onStream throws. That must be logged and reset the stream, not propagate.
        TaskLambda(connection, 3, stream).invoke()

        assertEquals(listOf(settings, stream), seen)
        assertEquals(listOf("Http2Connection.Listener failure for peer-1"), logged)
        // The failed stream is removed from the connection.
        assertFalse(connection.streams.containsKey(3))
        // RST_STREAM (type 3) on stream 3, payload PROTOCOL_ERROR (1)
        assertArrayEquals(byteArrayOf(0, 0, 4, 3, 0, 0, 0, 0, 3, 0, 0, 0, 1), out.toByteArray())
    }
}
