// OkHttp's Http2Writer under a readable name: writes the HTTP/2 frames the app's lines send (PING, RST_STREAM).
package http2;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FrameWriter implements Closeable {
    private static final int TYPE_RST_STREAM = 3;
    private static final int TYPE_PING = 6;
    private static final int FLAG_ACK = 1;

    private final DataOutputStream out;

    public FrameWriter(OutputStream out) { this.out = new DataOutputStream(out); }

    public synchronized void ping(int payload1, int payload2, boolean ack) throws IOException {
        header(0, 8, TYPE_PING, ack ? FLAG_ACK : 0);
        out.writeInt(payload1);
        out.writeInt(payload2);
        out.flush();
    }

    public synchronized void rstStream(int streamId, ErrorCode errorCode) throws IOException {
        header(streamId, 4, TYPE_RST_STREAM, 0);
        out.writeInt(errorCode.httpCode);
        out.flush();
    }

    // RFC 7540 4.1: 24-bit length, type, flags, 31-bit stream id.
    private void header(int streamId, int length, int type, int flags) throws IOException {
        out.writeByte(length >>> 16);
        out.writeShort(length);
        out.writeByte(type);
        out.writeByte(flags);
        // Masks off the reserved bit; OkHttp's writer rejects such an id.
        out.writeInt(streamId & 0x7fffffff);
    }

    @Override
    public void close() throws IOException { out.close(); }
}
