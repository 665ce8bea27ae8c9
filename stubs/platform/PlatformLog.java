// OkHttp's Platform.log under a readable name (level first): 5 = WARN, any other level is INFO.
package platform;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class PlatformLog {
    public static final int WARN = 5;
    private static final Logger LOGGER = Logger.getLogger("okhttp3.OkHttpClient");

    private PlatformLog() {}

    public static void log(int level, String message, Throwable t) {
        LOGGER.log(level == WARN ? Level.WARNING : Level.INFO, message, t);
    }
}
