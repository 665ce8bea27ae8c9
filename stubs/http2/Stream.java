// OkHttp's Http2Stream under a readable name: a stream of a connection, closed abnormally with RST_STREAM.
package http2;

import java.io.IOException;

public final class Stream {
    public final int id;
    public final FrameConnection connection;
    private ErrorCode errorCode;

    public Stream(int id, FrameConnection connection) {
        this.id = id;
        this.connection = connection;
        connection.streams.put(id, this);
    }

    /** Records the error code once, forgets the stream and tells the peer; a second close does nothing. */
    public void close(ErrorCode code, IOException cause) throws IOException {
        synchronized (this) {
            if (errorCode != null) {
                return;
            }
            errorCode = code;
        }
        connection.streams.remove(id);
        connection.writer.rstStream(id, code);
    }
}
