/*
 * One static helper: it maps the transformation name to one the JDK accepts, builds the key and,
 * except in ECB mode, the iv from the given strings, encrypts in a single doFinal call and
 * hex-encodes the result. It keeps no state, so calls are independent, and any JCE failure, such
 * as a key of the wrong length, is thrown to the caller.
 */
package com.elroto.esaleapp2.tool;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption for the web links (bill detail, WeChat shop). The result is lower-case hex; the
 * callers upper-case it before putting it into the URL.
 */
public class AesUtils {

    /**
     * @param data           plain text, turned into bytes with charset
     * @param charset        e.g. "GB2312"; also used for the key and the iv
     * @param transformation e.g. "AES/CBC/PKCS7Padding". The JDK knows this padding as
     *                       PKCS5Padding (the same padding for 16-byte blocks), so the name is mapped.
     * @param key            16, 24 or 32 bytes in charset
     * @param iv             16 bytes in charset (only used by modes that take an iv)
     */
    public static String aesEncrypt(String data, String charset, String transformation, String key, String iv) throws Exception {
        String jdkTransformation = transformation.replace("PKCS7Padding", "PKCS5Padding");
        Cipher cipher = Cipher.getInstance(jdkTransformation);
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(charset), "AES");
        // ECB takes no iv and init with one would throw, so /ECB/ is looked for
        // case-insensitively; every other mode gets the iv.
        if (jdkTransformation.toUpperCase(Locale.US).contains("/ECB/")) {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes(charset)));
        }
        byte[] encrypted = cipher.doFinal(data.getBytes(charset));
        return toHex(encrypted);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xFF keeps negative bytes to two digits, e.g. -1 gives ff, not
            // ffffffff; a single digit such as a for 10 is padded to 0a.
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
