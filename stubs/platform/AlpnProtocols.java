// OkHttp's Platform.alpnProtocolNames, merged by the shrinker with an SDK-level gate (max 0 = no upper bound).
package platform;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public final class AlpnProtocols {
    private final int minSdk;
    private final int maxSdk;

    public AlpnProtocols(int minSdk, int maxSdk) {
        this.minSdk = minSdk;
        this.maxSdk = maxSdk;
    }

    public boolean isAvailable() {
        return Build.VERSION.SDK_INT >= minSdk && (maxSdk == 0 || Build.VERSION.SDK_INT <= maxSdk);
    }

    /** The protocols as ALPN names; HTTP/1.0 has no ALPN name and is left out. */
    public static List<String> protocolNames(List<String> protocols) {
        List<String> names = new ArrayList<>(protocols.size());
        for (String protocol : protocols) {
            if (!protocol.equals("http/1.0")) {
                names.add(protocol);
            }
        }
        return names;
    }
}
