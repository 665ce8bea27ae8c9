/*
 * A log entry that also keeps a formatter object next to the timestamp, message and arguments it
 * passes up to LogMessage.
 */
package app.log;

import com.google.android.gms.internal.measurement.o0_2;

import java.util.Arrays;

public final class FormattedLogMessage extends LogMessage {

    public final o0_2 formatter;

    public FormattedLogMessage(o0_2 formatter, long timestamp, String message, Object... args) {
        // Arrays.copyOf stores a copy of the arguments, so later writes to the caller's array do
        // not change this entry.
        super(timestamp, message, Arrays.copyOf(args, args.length));
        o7.a_2.j("formatter", formatter);
        o7.a_2.j("message", message);
        o7.a_2.j("args", args);
        this.formatter = formatter;
    }
}
