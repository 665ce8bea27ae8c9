package app.log;

import static org.junit.Assert.*;

import com.google.android.gms.internal.measurement.o0_2;
import org.junit.Test;

public class FormattedLogMessageTest {
    @Test
    public void keepsCopyOfArgsAndDescribesMessageOnly() {
        Object[] args = {"tls"};
        FormattedLogMessage message = new FormattedLogMessage(o0_2.x, 42L, "LBL_TLS_VERSION", args);
        // Changing the caller's array after construction must not reach the message.
        args[0] = "changed";
        assertEquals("tls", message.args[0]);
        // toString shows the message and timestamp only, never the args.
        assertEquals("Message{message='LBL_TLS_VERSION', timestamp=42}", message.toString());
    }
}
