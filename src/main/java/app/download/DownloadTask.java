package app.download;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function1;
import network.UsageDownload;

/**
 * Runs a check-user request on its own thread and hands the answer's text, or the failure, to a
 * callback on the main thread; once stopped, the callback is not called.
 */
public final class DownloadTask {
    private final UsageDownload request;
    private final Function1<Object, ?> callback;
    /**
     * Read when the posted runnable runs, not when the request ends, so a stop before then still
     * drops the result.
     */
    private volatile boolean stopped;

    public DownloadTask(UsageDownload request, Function1<Object, ?> callback) {
        this.request = request;
        this.callback = callback;
    }

    public DownloadTask start() {
        // Each start makes a new thread; stop does not interrupt a request already running.
        new Thread(this::run, "DownloadTask").start();
        return this;
    }

    public void stop() {
        stopped = true;
    }

    private void run() {
        Object result;
        try {
            // Blocks this thread. Any Exception becomes the result; an Error ends the thread with
            // nothing posted.
            result = request.text();
        } catch (Exception e) {
            result = e;
        }
        Object outcome = result;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!stopped) {
                callback.invoke(outcome);
            }
        });
    }
}
