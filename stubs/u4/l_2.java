// Koin's Logger under its shrunk name: T = isAt, L = display.
package u4;

import org.koin.core.logger.Logger;

public final class l_2 {
    public final Logger logger;

    public l_2(Logger logger) { this.logger = logger; }

    public boolean T(fb.a_2 level) { return logger.isAt(level.level); }

    public void L(fb.a_2 level, String message) { logger.display(level.level, message); }
}
