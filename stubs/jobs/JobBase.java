// kotlinx.coroutines.JobSupport under a readable name: the completion step that JobSupport keeps private.
package jobs;

public abstract class JobBase {
    public abstract Object getState();

    /** Completes the job with the proposed update; CoroutineHelpers.COMPLETING_ALREADY if it was complete. */
    public abstract Object tryMakeCompleting(Object state, Object proposedUpdate);
}
