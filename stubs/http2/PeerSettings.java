// OkHttp's http2 Settings under a readable name: the SETTINGS values the peer sent, by RFC 7540 id.
package http2;

public final class PeerSettings {
    private final int[] values = new int[10];

    public PeerSettings set(int id, int value) {
        // An out-of-range id throws here; OkHttp ignores it.
        values[id] = value;
        return this;
    }

    public int get(int id) { return values[id]; }
}
