/*
 * Holds the resume state for DataStoreCollector.emit: invokeSuspend saves the result, flags label
 * and re-enters emit with a null first argument and this object as the continuation.
 */
package app.dispatch;

import context.ResumeCallback;
import coroutine.ContinuationBase;

public final class ContinuationWrapper extends ContinuationBase {
    public Object result;
    public int label;
    public final DataStoreCollector owner;

    public ContinuationWrapper(DataStoreCollector owner, ResumeCallback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
