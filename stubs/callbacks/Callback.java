// A callback of unknown origin under a readable name: what a tasks.TaskHolder holds and TaskDispatcher's default branch runs.
package callbacks;

public interface Callback {
    void run();
}
