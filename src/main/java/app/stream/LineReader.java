/*
 * Reads LF-terminated lines from a file stream through an 8 KB buffer, in the one charset that
 * CacheUtil accepts. readLine scans the buffered bytes between pos and end and refills from the
 * stream when needed. A line that runs past the buffer is built up in a LineBuffer. close marks
 * the reader closed by setting buf to null. All access is synchronized on the stream.
 */
package app.stream;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public byte[] buf;
    public final Charset charset;
    public int end;
    public int pos;
    public final InputStream stream;

    public LineReader(FileInputStream fileInputStream, Charset charset) {
        if (charset == null) {
            // A null charset raises a NullPointerException.
            throw null;
        }
        if (!charset.equals(CacheUtil.CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.stream = fileInputStream;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.stream) {
            // Only the first call closes the stream; later calls do nothing.
            if (this.buf != null) {
                this.buf = null;
                this.stream.close();
            }
        }
    }

    public final String readLine() throws IOException {
        int lineEnd;
        LineBuffer lineBuffer;
        synchronized (this.stream) {
            byte[] buffer = this.buf;
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            int start = this.pos;
            // The buffer is empty or fully consumed, so refill it. If the stream is already at its
            // end, an EOFException is thrown.
            if (start >= this.end) {
                int length = buffer.length;
                InputStream inputStream = this.stream;
                int read = inputStream.read(buffer, 0, length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
            }
            for (int i = this.pos; i != this.end; i++) {
                byte[] current = this.buf;
                // 10 is LF. A CR (13) just before it is removed. With buffered bytes "ab\r\n" from
                // pos 0, i is 3, lineEnd is 2, the line is "ab" and pos moves to 4.
                if (current[i] == 10) {
                    int lineStart = this.pos;
                    if (i != lineStart) {
                        lineEnd = i - 1;
                        if (current[lineEnd] != 13) {
                            lineEnd = i;
                        }
                    } else {
                        lineEnd = i;
                    }
                    String line = new String(current, lineStart, lineEnd - lineStart, this.charset.name());
                    this.pos = i + 1;
                    return line;
                }
            }
            // No LF was found in the buffered bytes. The rest is copied out, with 80 spare bytes,
            // and the loop keeps refilling until an LF shows up.
            lineBuffer = new LineBuffer(this, (this.end - this.pos) + 80);
            while (true) {
                byte[] pending = this.buf;
                int pendingStart = this.pos;
                lineBuffer.write(pending, pendingStart, this.end - pendingStart);
                // Marks the buffer contents as used before the refill.
                this.end = -1;
                byte[] refill = this.buf;
                int refillLength = refill.length;
                InputStream inputStream = this.stream;
                int read = inputStream.read(refill, 0, refillLength);
                // If the stream ends before an LF arrives, the bytes gathered so far are dropped
                // and an EOFException is thrown, so an unterminated last line is never returned.
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
                for (int i = 0; i != this.end; i++) {
                    byte[] chunk = this.buf;
                    if (chunk[i] == 10) {
                        int chunkStart = this.pos;
                        if (i != chunkStart) {
                            lineBuffer.write(chunk, chunkStart, i - chunkStart);
                        }
                        this.pos = i + 1;
                        // LineBuffer.toString strips a CR that ended the previous chunk.
                        return lineBuffer.toString();
                    }
                }
            }
        }
    }
}
