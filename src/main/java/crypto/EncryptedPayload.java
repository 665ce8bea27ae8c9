/*
 * Turns a base64 string into a ServerProfile. It unpacks an embedded passphrase and the sealed
 * data, hashes the passphrase into a key and decrypts with the 16-byte IV. It then base64-decodes
 * the plaintext into JSON and adds fixed id, category and sorter fields before passing it to
 * ConfigParser. The class also acts as an ObjectFactory whose fail throws, and its toString output
 * depends on variant.
 */
package crypto;

import app.config.ConfigParser;

import app.config.ServerProfile;

import android.util.Base64;

import codec.StringCodec;

import kotlin.text.Charsets;

import factory.ObjectFactory;

import json.JsonException;
import json.JsonMapper;
import json.JsonObjectWrapper;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptedPayload implements ObjectFactory {
    public final int variant;
    public String encoded;

    public EncryptedPayload(String encoded, int variant) {
        this.variant = variant;
        this.encoded = encoded;
    }

    // Layout: 4-byte key length, base64 key, then base64 of a 16-byte IV followed by the ciphertext.
    public final ServerProfile buildRequestBody() {
        ConfigParser configParser = ConfigParser.INSTANCE;
        byte[] raw = Base64.decode(this.encoded, 0);
        // ByteBuffer reads big-endian. If the value is 24, key text occupies bytes 4 to 27 and the
        // body starts at byte 28, running for raw.length minus 28 bytes.
        int keyLength = ByteBuffer.wrap(raw, 0, 4).getInt();
        String encodedKey = new String(raw, 4, keyLength, Charsets.UTF_8);
        byte[] keyBytes = Base64.decode(encodedKey, 0);
        String passphrase = new String(keyBytes, Charsets.UTF_8);
        String body = new String(raw, keyLength + 4, raw.length - 4 - keyLength, Charsets.UTF_8);
        String plain = "";
        try {
            byte[] digest;
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(StringCodec.decode(2, ""));
                Charset charset = StandardCharsets.UTF_8;
                byte[] bytes = passphrase.getBytes(charset);
                // The digest of the passphrase bytes becomes the raw secret key.
                digest = messageDigest.digest(bytes);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            SecretKeySpec secretKeySpec = new SecretKeySpec(digest, StringCodec.decode(2, ""));
            // Flag 2 is Base64.NO_WRAP. The first 16 decoded bytes are the IV, and the rest is
            // ciphertext.
            byte[] sealed = Base64.decode(body, 2);
            byte[] iv = new byte[16];
            byte[] cipherText = new byte[sealed.length - 16];
            System.arraycopy(sealed, 0, iv, 0, 16);
            System.arraycopy(sealed, 16, cipherText, 0, sealed.length - 16);
            Cipher cipher = Cipher.getInstance(StringCodec.decode(2, ""));
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKeySpec, new IvParameterSpec(iv));
            byte[] decrypted = cipher.doFinal(cipherText);
            plain = new String(decrypted, Charsets.UTF_8);
        } catch (Exception e) {
            // Errors from hashing, decoding or decryption are printed and swallowed, and the
            // method carries on with the initial value of plain.
            e.printStackTrace();
        }
        // The decrypted text is itself base64, and decoding it gives the JSON.
        byte[] decoded = Base64.decode(plain, 0);
        String json = new String(decoded, Charsets.UTF_8);
        JsonObjectWrapper payload = (JsonObjectWrapper) new JsonMapper().fromJson(JsonObjectWrapper.class, json);
        // These fixed fields and the nested category object are added to whatever the decrypted
        // JSON held before it is parsed.
        payload.addNumber("id", 1000);
        payload.addNumber("category_id", 1000);
        payload.addString("user_id", "");
        payload.addNumber("sorter", 1);
        JsonObjectWrapper category = new JsonObjectWrapper();
        category.addNumber("id", 1000);
        category.addString("name", "harborline");
        category.addString("user_id", "");
        category.addString("status", "ACTIVE");
        category.addString("color", "");
        category.addNumber("sorter", 1000);
        payload.add("category", category);
        String jsonObject = payload.toString();
        return configParser.create(jsonObject);
    }

    @Override
    public final Object fail() {
        // Carries the encoded text in the exception.
        throw new JsonException(this.encoded);
    }

    @Override
    public final String toString() {
        switch (this.variant) {
            case 5:
                // Only variant 5 gets angle brackets around the text; every other variant uses
                // Object.toString.
                return "<" + this.encoded + ">";
            default:
                return super.toString();
        }
    }

    public EncryptedPayload(String encoded) {
        this.variant = 0;
        this.encoded = encoded;
    }
}
