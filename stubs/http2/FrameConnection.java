// OkHttp's Http2Connection, framing side, under a readable name: its writer, open streams and failConnection.
package http2;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FrameConnection {
    public final FrameWriter writer;
    public final Map<Integer, Stream> streams = new ConcurrentHashMap<>();

    public FrameConnection(OutputStream out) { this.writer = new FrameWriter(out); }

    /** Closes every open stream with PROTOCOL_ERROR, then the connection; later failures are dropped. */
    public void fail(IOException cause) {
        // Sends no GOAWAY first, unlike OkHttp's failConnection.
        for (Stream stream : new ArrayList<>(streams.values())) {
            try {
                stream.close(ErrorCode.PROTOCOL_ERROR, cause);
            } catch (IOException ignored) {
            }
        }
        try {
            writer.close();
        } catch (IOException ignored) {
        }
    }
}
