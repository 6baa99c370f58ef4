// Stand-in for the SwiftPass payment plug-in (cn.swiftpass, vendor): only what the app calls.
package cn.swiftpass.enterprise.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESHelper {

    /**
     * AES/ECB/PKCS5Padding of text with key (UTF-8 bytes, zero-padded or cut to 16 bytes),
     * returned as Base64 without line breaks.
     */
    public static String encrypt(String key, String text) throws Exception {
        byte[] raw = new byte[16];
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(keyBytes, 0, raw, 0, Math.min(keyBytes.length, raw.length));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
