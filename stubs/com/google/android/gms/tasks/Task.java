// Stand-in for Play services' Task (not served): the outcome of a finished operation, handed to completion listeners.
package com.google.android.gms.tasks;

public final class Task<T> {
    private final T result;

    private Task(T result) {
        this.result = result;
    }

    public static <T> Task<T> forResult(T result) { return new Task<>(result); }

    /** The operations here finish before they return their task, so the listener runs at once. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Unlike Play services, which posts the listener to the main thread, this calls it on the
        // caller's thread.
        listener.onComplete(this);
        return this;
    }
}
