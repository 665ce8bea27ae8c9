/*
 * Checks whether a state snapshot is still the store's live state. create copies this block with
 * the snapshot in value, invoke builds such a copy and runs invokeSuspend on it at once, and
 * invokeSuspend compares the snapshot by identity with the store state captured at construction.
 */
package app.dispatch;

import context.ResumeCallback;
import coroutine.SuspendBlock;
import jobs.CoroutineHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StoreActivityCheck extends SuspendBlock implements Function2<Object, Object, Object> {
    public Object value;
    public final StoreState store;

    public StoreActivityCheck(StoreState store, ResumeCallback callback) {
        super(2, callback);
        this.store = store;
    }

    @Override
    public final ResumeCallback create(Object value, ResumeCallback callback) {
        // A fresh copy per call keeps each snapshot in its own object, so separate checks don't
        // overwrite one another's value.
        StoreActivityCheck storeActivityCheck = new StoreActivityCheck(this.store, callback);
        storeActivityCheck.value = value;
        return storeActivityCheck;
    }

    @Override
    public final Object invoke(Object state, Object callback) {
        return ((StoreActivityCheck) create((StoreState) state, (ResumeCallback) callback)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineHelpers.throwOnFailure(result);
        StoreState current = (StoreState) this.value;
        StoreState latest = this.store;
        // True only while the store has neither failed nor finished and still holds the same state.
        return Boolean.valueOf(!(latest instanceof ExceptionState) && !(latest instanceof FinalState) && current == latest);
    }
}
