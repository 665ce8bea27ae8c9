/*
 * Measures time from start() using System.nanoTime. elapsed converts the span to a requested unit.
 * toString picks the largest unit with a nonzero count and prints four significant digits followed
 * by that unit's abbreviation. While the watch is not running, both report zero.
 */
package app.util;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Stopwatch {
    public boolean running;
    public long startNanos;

    /**
     * TimeUnit.convert truncates, so 1,999,999 ns asked for in MILLISECONDS gives 1.
     */
    public final long elapsed(TimeUnit timeUnit) {
        long nanoTime = this.running ? (System.nanoTime() - this.startNanos) + 0 : 0L;
        int flag = Strings.INIT_FLAG;
        return timeUnit.convert(nanoTime, TimeUnit.NANOSECONDS);
    }

    public final void start() {
        com.bumptech.glide.c_2.p("This stopwatch is already running.", !this.running);
        this.running = true;
        int flag = Strings.INIT_FLAG;
        // startNanos is only read while running is true, so its value before start() is never
        // used.
        this.startNanos = System.nanoTime();
    }

    @Override
    public final String toString() {
        String abbreviation;
        TimeUnit timeUnit;
        long nanoTime = this.running ? (System.nanoTime() - this.startNanos) + 0 : 0L;
        TimeUnit days = TimeUnit.DAYS;
        TimeUnit nanos = TimeUnit.NANOSECONDS;
        // Tries units from DAYS down to the smallest. For 90 s, which is 90e9 ns, DAYS and HOURS
        // give 0 and MINUTES gives 1, so MINUTES is chosen.
        if (days.convert(nanoTime, nanos) > 0) {
            timeUnit = TimeUnit.DAYS;
        } else {
            if (TimeUnit.HOURS.convert(nanoTime, nanos) > 0) {
                timeUnit = TimeUnit.HOURS;
            } else {
                if (TimeUnit.MINUTES.convert(nanoTime, nanos) > 0) {
                    timeUnit = TimeUnit.MINUTES;
                } else {
                    if (TimeUnit.SECONDS.convert(nanoTime, nanos) > 0) {
                        timeUnit = TimeUnit.SECONDS;
                    } else {
                        if (TimeUnit.MILLISECONDS.convert(nanoTime, nanos) > 0) {
                            timeUnit = TimeUnit.MILLISECONDS;
                        } else {
                            // A zero or sub-microsecond span falls through to NANOSECONDS; zero
                            // prints as "0.000 ns".
                            timeUnit = TimeUnit.MICROSECONDS.convert(nanoTime, nanos) > 0 ? TimeUnit.MICROSECONDS : TimeUnit.NANOSECONDS;
                        }
                    }
                }
            }
        }
        // Divides by one unit's length in ns, keeping the fraction. For 90e9 / 60e9 = 1.5, "%.4g"
        // gives "1.500", and the result is "1.500 min".
        double convert = (double) nanoTime / nanos.convert(1L, timeUnit);
        int flag = Strings.INIT_FLAG;
        // Locale.ROOT keeps the decimal separator a dot on every device.
        Locale locale = Locale.ROOT;
        String format = String.format(locale, "%.4g", Double.valueOf(convert));
        // This switch depends on TimeUnit's declaration order, NANOSECONDS through DAYS, which
        // gives ordinals 0 to 6.
        switch (timeUnit.ordinal()) {
            case 0:
                abbreviation = "ns";
                break;
            case 1:
                abbreviation = "\u03bcs";
                break;
            case 2:
                abbreviation = "ms";
                break;
            case 3:
                abbreviation = "s";
                break;
            case 4:
                abbreviation = "min";
                break;
            case 5:
                abbreviation = "h";
                break;
            case 6:
                abbreviation = "d";
                break;
            default:
                throw new AssertionError();
        }
        StringBuilder sb = new StringBuilder(String.valueOf(format).length() + 1 + abbreviation.length());
        sb.append(format);
        sb.append(" ");
        sb.append(abbreviation);
        return sb.toString();
    }
}
