// Stand-in for the UPYUN Android SDK 2.x (com.upyun.library), which Maven Central does not serve.
// c.c is the SDK's utils.UpYunUtils.
package com.upyun.library.c;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class c {

    /**
     * MD5 of the string's UTF-8 bytes as lowercase hex.
     */
    public static String a(String string) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte d : digest) {
                sb.append(String.format("%02x", d & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
