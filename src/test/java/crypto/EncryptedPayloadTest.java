package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptedPayloadTest {
    // The digest, key and cipher names come from StringCodec.decode(2, ""), which hands back "": the
    // digest lookup fails, the error is printed, the empty plain text reads as no JSON object, and the
    // import stops when the fixed ids are added to it.
    @Test
    public void importStopsAtTheHiddenAlgorithmNames() {
        // Layout is a 4-byte big-endian key length, the key, then the body, all Base64 encoded
        // again. The key is 16 chars from 10 bytes, the body 64 chars from 48 zero bytes, so raw
        // is 4+16+64 = 84 bytes.
        byte[] key = Base64.encode("passphrase".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        byte[] body = Base64.encode(new byte[48], Base64.NO_WRAP);
        byte[] raw = ByteBuffer.allocate(4 + key.length + body.length).putInt(key.length).put(key).put(body).array();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        // An autoflush stream captures what the payload prints. The old System.err comes back in
        // finally so later output is not lost.
        System.setErr(new PrintStream(err, true));
        NullPointerException e;
        try {
            e = assertThrows(NullPointerException.class,
                    () -> new EncryptedPayload(Base64.encodeToString(raw, Base64.DEFAULT)).buildRequestBody());
        } finally {
            System.setErr(stderr);
        }
        // The top frame must be buildRequestBody itself, so the null is hit there and not inside a
        // callee.
        assertEquals("buildRequestBody", e.getStackTrace()[0].getMethodName());
        assertTrue(err.toString(), err.toString().contains("java.security.NoSuchAlgorithmException"));
    }
}
