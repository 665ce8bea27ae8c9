// OkHttp's http2 ErrorCode under a readable name: the RFC 7540 error code the app's lines send.
package http2;

public enum ErrorCode {
    /**
     * Only PROTOCOL_ERROR; OkHttp defines every code.
     */
    PROTOCOL_ERROR(1);

    public final int httpCode;

    ErrorCode(int httpCode) { this.httpCode = httpCode; }
}
