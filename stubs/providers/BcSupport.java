// OkHttp's BouncyCastlePlatform.isSupported under a readable name: the BouncyCastle JSSE provider is present.
package providers;

public final class BcSupport {
    public static final Detector detector = new Detector("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider");

    private BcSupport() {}

    public static final class Detector {
        private final boolean available;

        Detector(String className) {
            boolean found;
            try {
                Class.forName(className, false, Detector.class.getClassLoader());
                found = true;
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                found = false;
            }
            this.available = found;
        }

        public boolean isAvailable() { return available; }
    }
}
