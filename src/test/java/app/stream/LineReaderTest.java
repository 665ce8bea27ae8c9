package app.stream;

import static org.junit.Assert.*;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LineReaderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsLfAndCrlfLinesAcrossRefills() throws IOException {
        String longLine = "x".repeat(8186);
        File file = tmp.newFile();
        // the long line's CR ends the first 8192-byte buffer, its LF starts the next
        Files.writeString(file.toPath(), "a\r\nb\n" + longLine + "\r\nc\nd");
        LineReader reader = new LineReader(new FileInputStream(file), CacheUtil.CHARSET);
        assertEquals("a", reader.readLine());
        assertEquals("b", reader.readLine());
        assertEquals(longLine, reader.readLine());
        assertEquals("c", reader.readLine());
        // The final "d" has no line end, so EOFException is thrown instead of returning it.
        assertThrows(EOFException.class, reader::readLine);
        reader.close();
        assertEquals("LineReader is closed", assertThrows(IOException.class, reader::readLine).getMessage());
        // The reader accepts CacheUtil.CHARSET but refuses UTF-8.
        assertThrows(IllegalArgumentException.class,
                () -> new LineReader(new FileInputStream(file), StandardCharsets.UTF_8));
    }
}
