/*
 * Provides a null-or-empty string check. The static block builds a logger for this class without
 * keeping it.
 */
package app.util;

import java.util.logging.Logger;

public abstract class Strings {
    public static final int INIT_FLAG;

    static {
        INIT_FLAG = 0;
        Logger.getLogger(Strings.class.getName());
    }

    /**
     * null gives true and "" gives true; " " gives false because whitespace counts as content.
     */
    public static boolean isNullOrEmpty(String str) {
        if (str == null) {
            return true;
        }
        return str.isEmpty();
    }
}
