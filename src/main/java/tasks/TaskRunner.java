package tasks;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.jvm.functions.Function0;

/** Runs blocks one at a time on a background thread; a block that fails is logged and the next still runs. */
public final class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TaskRunner");
        // A daemon thread, so pending tasks don't hold the JVM open.
        thread.setDaemon(true);
        return thread;
    });

    private TaskRunner() {}

    public static Future<?> run(Function0<?> block) {
        return EXECUTOR.submit(() -> {
            try {
                block.invoke();
            } catch (RuntimeException e) {
                Log.w("TaskRunner", "task failed", e);
            }
        });
    }
}
