/*
 * Collects log entries in a process-wide static list and notifies registered subscribers after
 * each one. log checks capacity, stamps the message with the current time, adds it through
 * p_2.i(), then refreshes every subscriber's view model and posts a log event. The two static
 * lists are guarded by synchronizing on the lists themselves. invoke adapts the class to a
 * two-argument function.
 */
package app.log;

import c2.p_2;

import kotlin.collections.CollectionsKt;

import event.Event;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import viewmodel.InstallViewModel;
import viewmodel.Subscriber;

public final class MessageLog implements Function2 {

    public static final ArrayList<LogMessage> messages;
    public static final ArrayList<Subscriber> subscribers;

    static {
        messages = new ArrayList<>();
        subscribers = new ArrayList<>();
    }

    /**
     * When messages already holds 1000 or more entries, one entry is dropped before the caller
     * adds another.
     */
    public static void ensureCapacity() {
        synchronized (messages) {
            if (messages.size() >= 1000) {
                removeOldestMessage();
            }
        }
    }

    public static void removeOldestMessage() {
        synchronized (messages) {
            // CollectionsKt.first throws NoSuchElementException if the collection from p_2.i() is
            // empty.
            messages.remove(CollectionsKt.first(p_2.i()));
        }
    }

    public static void notifySubscribers(LogMessage logMessage) {
        synchronized (subscribers) {
            // The subscribers lock is held for the whole loop, so code that also locks the list
            // cannot change it mid-iteration. A failing subscriber only has its stack trace
            // printed, and the loop carries on.
            for (Subscriber subscriber : subscribers) {
                InstallViewModel reference = subscriber.viewModel;
                try {
                    reference.refreshLogs();
                    reference.logEvent.postValue(new Event(null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final synchronized void log(String message, Object... args) {
        o7.a_2.j("message", message);
        o7.a_2.j("args", args);
        ensureCapacity();
        Object[] array = Arrays.copyOf(args, args.length);
        LogMessage logMessage = new LogMessage(System.currentTimeMillis(), message, array);
        p_2.i().add(logMessage);
        notifySubscribers(logMessage);
    }

    /** The tunnel's logger: a message (or label key) and its arguments, none given as null. */
    @Override
    public final Object invoke(Object message, Object args) {
        // A null args value becomes an empty array. Any other value must be an Object[] and
        // message must be a String, or the casts throw ClassCastException.
        log((String) message, args == null ? new Object[0] : (Object[]) args);
        return Unit.INSTANCE;
    }
}
