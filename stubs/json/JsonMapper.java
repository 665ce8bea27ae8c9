// Gson under the readable name EncryptedPayload uses: fromJson(Class, String).
package json;

public final class JsonMapper extends j7.n_2 {
}
