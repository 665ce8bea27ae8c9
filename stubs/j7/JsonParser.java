// Gson under the readable name VpnServiceManager uses: fromJson(Class, String).
package j7;

public final class JsonParser extends n_2 {
}
