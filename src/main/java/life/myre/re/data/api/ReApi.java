/*
 * Encrypts and decrypts API payloads with RSA-OAEP and builds request URLs. encrypt loads the
 * public key on every call, splits the UTF-8 bytes with TextFormatter.split at size 200, encrypts
 * each piece through the BouncyCastle provider and Base64-encodes it. decrypt does the reverse
 * with the private key and joins the decrypted bytes before turning them back into text. Both
 * return null instead of throwing when any key, cipher or encoding step fails.
 */
package life.myre.re.data.api;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import life.myre.re.app.AppProperty;
import life.myre.re.app.TextFormatter;

/**
 * RSA helpers for API payloads. The key material and the API user id come from the native library;
 * payloads are encrypted in chunks joined with "-".
 */
public class ReApi {

    static {
        // The library must load before any native method below is called; loading it in the static
        // block makes this happen when the class is first used.
        System.loadLibrary("native-lib");
    }

    private static native String getPrivateKey();

    private static native String getPublicKey();

    public static native String getApiUserId();

    public static String buildUrl(String action, String endpoint) {
        // Joins the three parts with no separator, so action and endpoint must carry their own
        // slashes. For example, action "a/" and endpoint "b" give getUrl2() + "a/b".
        return String.format("%s%s%s", AppProperty.getUrl2(), action, endpoint);
    }

    public static String encrypt(String msg) {
        try {
            RSAPublicKey publicKey = loadPublicKey();
            if (publicKey == null) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding", "BC");

            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            String delimiter = "-";
            List<String> arr = new ArrayList<>();
            // With OAEP over SHA-1, each piece can be at most the key's byte length minus 42. A
            // size of 200 therefore needs a key of at least 242 bytes.
            for(byte[] chunk: TextFormatter.split(msg.getBytes("UTF-8"), 200)) {
                // The standard Base64 alphabet has no "-". That makes "-" a safe separator for
                // decrypt's split.
                String encryptedChunk = Base64.encodeToString(cipher.doFinal(chunk), Base64.NO_WRAP);
                arr.add(encryptedChunk);
            }
            return TextUtils.join(delimiter, arr);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        return null;
    }

    public static String decrypt(String msg) {
        try {
            RSAPrivateKey privateKey = loadPrivateKey();
            if (privateKey == null) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding", "BC");

            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            String delimiter = "-";
            List<byte[]> arr = new ArrayList<>();
            String[] chunks = msg.split(delimiter);
            for(String chunk: chunks) {
                byte[] decryptedBytes = cipher.doFinal(Base64.decode(chunk, Base64.NO_WRAP));
                arr.add(decryptedBytes);
            }
            // Bytes are joined before UTF-8 decoding, so a multibyte character split across two
            // pieces is rebuilt correctly.
            return new String(TextFormatter.concat(arr), "UTF-8");
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        return null;
    }

    private static RSAPrivateKey loadPrivateKey() {
        try {
            byte[] keyBytes = Base64.decode(getPrivateKey(), Base64.NO_WRAP);
            PKCS8EncodedKeySpec spec =
                    new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyfactory = KeyFactory.getInstance("RSA", "BC");
            return (RSAPrivateKey) keyfactory.generatePrivate(spec);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        // A null result here makes decrypt return null without trying the cipher.
        return null;
    }

    private static RSAPublicKey loadPublicKey() {
        try {
            byte[] pubKeyBinary = Base64.decode(getPublicKey(), Base64.NO_WRAP);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(pubKeyBinary);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");

            return (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        // A null result here makes encrypt return null before any piece is encrypted.
        return null;
    }
}
