package j7;

/**
 * Carries the TLS version in use when a TLS step has to be reported to the screen.
 */
public final class TlsVersionException extends RuntimeException {
    /**
     * The version string becomes the exception message; a null version leaves the message null.
     */
    public TlsVersionException(String tlsVersion) {
        super(tlsVersion);
    }
}
