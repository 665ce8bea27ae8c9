package app.util;

import static org.junit.Assert.*;

import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class StopwatchTest {
    @Test
    public void startsOnceAndShowsLargestUnit() throws Exception {
        Stopwatch watch = new Stopwatch();
        // An unstarted watch reports zero elapsed rather than failing.
        assertEquals(0, watch.elapsed(TimeUnit.NANOSECONDS));
        watch.start();
        Thread.sleep(5);
        assertTrue(watch.elapsed(TimeUnit.MILLISECONDS) >= 5);
        // A second start throws instead of restarting the count.
        IllegalStateException e = assertThrows(IllegalStateException.class, watch::start);
        assertEquals("This stopwatch is already running.", e.getMessage());
        // Backdating the start by 90 s gives 90 / 60 = 1.5 minutes, so toString picks minutes with
        // three decimals.
        watch.startNanos = System.nanoTime() - TimeUnit.SECONDS.toNanos(90);
        assertEquals("1.500 min", watch.toString());
    }

    @Test
    public void stringsAndMatchers() {
        assertTrue(Strings.isNullOrEmpty(null));
        assertTrue(Strings.isNullOrEmpty(""));
        assertFalse(Strings.isNullOrEmpty(" "));
        assertEquals("CharMatcher.none()", new NoneCharMatcher().toString());
        assertEquals("CharMatcher.whitespace()", WhitespaceCharMatcher.INSTANCE.toString());
    }
}
