package app.download;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.functions.Function1;

/**
 * Fetches a URL's text on its own thread and hands the text, or the failure, to a callback on the
 * main thread; once stopped, the callback is not called.
 */
public final class DownloadTask {
    private final String url;
    private final Function1<Object, ?> callback;
    private volatile boolean stopped;
    private volatile HttpURLConnection connection;

    public DownloadTask(String url, Function1<Object, ?> callback) {
        this.url = url;
        this.callback = callback;
    }

    public DownloadTask start() {
        new Thread(this::run, "DownloadTask").start();
        return this;
    }

    public void stop() {
        stopped = true;
        HttpURLConnection open = connection;
        if (open != null) {
            open.disconnect();
        }
    }

    private void run() {
        Object result;
        try {
            HttpURLConnection open = (HttpURLConnection) new URL(url).openConnection();
            connection = open;
            open.setConnectTimeout(15000);
            open.setReadTimeout(15000);
            if (open.getResponseCode() >= 400) {
                throw new IOException("HTTP " + open.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = open.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) >= 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            result = body.toString(StandardCharsets.UTF_8.name());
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
