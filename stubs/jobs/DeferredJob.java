// kotlinx.coroutines.CompletableDeferredImpl under a readable name, handing on to a real CompletableDeferred.
package jobs;

import kotlinx.coroutines.CompletableDeferred;

public final class DeferredJob extends JobBase {
    public final CompletableDeferred<Object> deferred;

    public DeferredJob(CompletableDeferred<Object> deferred) { this.deferred = deferred; }

    /** Whether the deferred is complete. */
    @Override
    public Object getState() { return deferred.isCompleted(); }

    @Override
    public Object tryMakeCompleting(Object state, Object proposedUpdate) {
        if (Boolean.TRUE.equals(state)) {
            return CoroutineHelpers.COMPLETING_ALREADY;
        }
        boolean completed = proposedUpdate instanceof FailedCompletion failure
                ? deferred.completeExceptionally(failure.cause) : deferred.complete(proposedUpdate);
        // Never gives WAITING_CHILDREN or RETRY, unlike JobSupport.
        return completed ? proposedUpdate : CoroutineHelpers.COMPLETING_ALREADY;
    }
}
