// OkHttp's Http2Connection under a readable name: the frame side plus its name and the listener told of settings and streams.
package http2;

import java.io.IOException;
import java.io.OutputStream;

public class Connection extends FrameConnection {
    public final String connectionName;
    public final Listener listener;

    public Connection(String connectionName, Listener listener, OutputStream out) {
        super(out);
        this.connectionName = connectionName;
        this.listener = listener;
    }

    public interface Listener {
        void onSettings(Connection connection, PeerSettings settings);

        void onStream(Stream stream) throws IOException;
    }
}
