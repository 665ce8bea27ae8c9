// kotlinx.coroutines.CompletedExceptionally under a readable name: a job's failed outcome.
package jobs;

public final class FailedCompletion {
    public final Throwable cause;
    /**
     * Fixed here; kotlinx can mark it handled later.
     */
    public final boolean handled;

    public FailedCompletion(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }

    @Override
    public String toString() { return "CompletedExceptionally[" + cause + "]"; }
}
