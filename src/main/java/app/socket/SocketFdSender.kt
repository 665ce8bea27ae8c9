/*
 * Passes a file descriptor to a process listening on a filesystem-namespace local socket, retrying
 * with exponential backoff until one connection succeeds.
 */
package app.socket

import android.net.LocalSocket
import android.net.LocalSocketAddress
import kotlinx.coroutines.delay
import java.io.FileDescriptor

class SocketFdSender(private val socketName: String, private val fileDescriptor: FileDescriptor) {
    suspend fun send() {
        for (i in 0..6) {
            try {
                // The wait doubles before each attempt: 50, 100, 200 up to 3200 ms over seven
                // tries, about 6.35 s in all. After the last failure it returns silently.
                delay(50L shl i)
                LocalSocket().use {
                    it.connect(LocalSocketAddress(socketName, LocalSocketAddress.Namespace.FILESYSTEM))
                    it.setFileDescriptorsForSend(arrayOf(fileDescriptor))
                    // One byte is written so the descriptor, sent as ancillary data, goes out with
                    // it.
                    it.outputStream.write(42)
                }
                return
            } catch (e: Exception) {
                // retry after a longer delay
            }
        }
    }
}
