/*
 * Collects the bytes of one line that spans several buffer refills, and decodes them using the
 * owning LineReader's charset.
 */
package app.stream;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class LineBuffer extends ByteArrayOutputStream {
    public final LineReader reader;

    public LineBuffer(LineReader lineReader, int size) {
        super(size);
        this.reader = lineReader;
    }

    @Override
    public final String toString() {
        int count = this.count;
        // Drops one trailing byte 13 so a CR before the LF is left out even when the two bytes
        // arrived in different reads. For count 3 with buf "ab\r" the length becomes 2.
        int length = (count <= 0 || this.buf[count + (-1)] != 13) ? count : count - 1;
        try {
            return new String(this.buf, 0, length, this.reader.charset.name());
        } catch (UnsupportedEncodingException e) {
            // The name comes from an existing Charset, so this path is not expected to be reached.
            throw new AssertionError(e);
        }
    }
}
