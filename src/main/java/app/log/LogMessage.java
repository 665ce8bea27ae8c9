/*
 * Holds one log entry in final fields: a timestamp, a message text and its argument array. Both
 * describe and toString render only the message and timestamp, so the arguments never appear in
 * the text form.
 */
package app.log;

public class LogMessage {
    public final long timestamp;
    public final String message;
    public final Object[] args;

    public LogMessage(long timestamp, String message, Object... args) {
        o7.a_2.j("message", message);
        o7.a_2.j("args", args);
        this.timestamp = timestamp;
        this.message = message;
        this.args = args;
    }

    public final String describe() {
        return "Message{message='" + message + "', timestamp=" + timestamp + '}';
    }

    @Override
    public final String toString() {
        return describe();
    }
}
