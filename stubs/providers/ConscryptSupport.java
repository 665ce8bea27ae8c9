// OkHttp's ConscryptPlatform.isSupported under a readable name: Conscrypt is present and its native part loads.
package providers;

import org.conscrypt.Conscrypt;

public final class ConscryptSupport {
    public static final boolean enabled = detect();

    private ConscryptSupport() {}

    private static boolean detect() {
        try {
            Class.forName("org.conscrypt.Conscrypt", false, ConscryptSupport.class.getClassLoader());
            return Conscrypt.isAvailable();
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            return false;
        }
    }
}
