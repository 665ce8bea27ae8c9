// A holder of unknown origin under a readable name: TaskDispatcher's default branch (a Runnable adapter) runs its callback.
package tasks;

public final class TaskHolder {
    public final Object callback;

    public TaskHolder(Object callback) { this.callback = callback; }
}
