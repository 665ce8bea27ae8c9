// The shrinker's API-24 outline for new SNIHostName(name), under a readable name.
package a0;

import javax.net.ssl.SNIHostName;

public final class SniHelper {
    private SniHelper() {}

    public static SNIHostName hostName(String name) { return new SNIHostName(name); }
}
