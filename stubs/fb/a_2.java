// Koin's logger Level under its shrunk name.
package fb;

import org.koin.core.logger.Level;

public enum a_2 {
    INFO(Level.INFO);

    public final Level level;

    a_2(Level level) { this.level = level; }
}
