package app.socket

import android.net.LocalSocket
import android.net.LocalSocketAddress
import java.io.FileDescriptor
import java.io.IOException
import java.io.OutputStream
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.nio.file.Files
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SocketFdSenderTest.UnixLocalSocket::class])
class SocketFdSenderTest {
  /** Robolectric's LocalSocket has no native socket: this one connects through the JVM's Unix sockets and keeps the descriptors (the JVM can't pass them). */
  @Implements(LocalSocket::class)
  class UnixLocalSocket {
    /**
     * The channel is null until connect(), so getOutputStream() must only be called after it.
     */
    private var channel: SocketChannel? = null

    @Implementation
    protected fun connect(address: LocalSocketAddress) {
      // Only filesystem addresses map to a Unix socket path, and others fail like a refused
      // connect.
      if (address.namespace != LocalSocketAddress.Namespace.FILESYSTEM) throw IOException("not a filesystem socket")
      channel = SocketChannel.open(UnixDomainSocketAddress.of(address.name))
    }

    @Implementation
    protected fun setFileDescriptorsForSend(fds: Array<FileDescriptor>) {
      // The descriptors are kept in the companion so the test can read them after the sender has
      // closed its socket.
      sent = fds
    }

    @Implementation
    protected fun getOutputStream(): OutputStream = Channels.newOutputStream(channel!!)

    @Implementation
    protected fun close() {
      channel?.close()
    }

    companion object {
      var sent: Array<FileDescriptor>? = null
    }
  }

  @Test
  fun retriesUntilTheListenerExistsThenSendsOneByteWithTheDescriptor() {
    // A fresh directory means the socket path does not exist until the listener binds it.
    val path = Files.createTempDirectory("fd").resolve("helper.sock")
    // Two bytes of room let a second byte show up if one were sent.
    val received = ByteBuffer.allocate(2)
    val listener = thread {
      Thread.sleep(300) // the first attempts find no socket file
      ServerSocketChannel.open(StandardProtocolFamily.UNIX).use { server ->
        server.bind(UnixDomainSocketAddress.of(path))
        // The listener reads until end of stream, i.e. until the sender closes its side.
        server.accept().use { while (it.read(received) >= 0) Unit }
      }
    }
    runBlocking { SocketFdSender(path.toString(), FileDescriptor.out).send() }
    listener.join(5000)
    // Exactly one byte arrives, and its value is 42.
    assertEquals(1, received.position())
    assertEquals(42, received.get(0).toInt())
    assertArrayEquals(arrayOf(FileDescriptor.out), UnixLocalSocket.sent)
  }
}
