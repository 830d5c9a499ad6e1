package unnamed;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the chat sender's info. The key bytes, of any length, are hashed with SHA-256 to an
 * AES-256 key; the result is a random 12-byte IV followed by the AES/GCM cipher text.
 */
public class CipherUtil {

    public static byte[] encrypt(byte[] key, byte[] data) throws Exception {
        byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(key);
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, iv));
        byte[] encrypted = cipher.doFinal(data);
        byte[] result = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return result;
    }
}
