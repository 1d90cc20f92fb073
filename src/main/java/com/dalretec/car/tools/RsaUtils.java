/*
 * Encrypts bytes with an RSA public key using PKCS#1 v1.5 padding, in blocks, and returns the
 * result as Base64 text. getPublicKey builds the PublicKey from a Base64 X.509 key string, and its
 * result is passed to encryptByPublicKey. Checked crypto failures print a stack trace and give
 * null instead of throwing.
 */
package com.dalretec.car.tools;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * rsa加密
 */
public class RsaUtils {
    private static String TRANSFORMATION = "RSA/NONE/PKCS1Padding";
    
    private static int base64Flags = Base64.DEFAULT;
    
    /**
     * 117 bytes is the plaintext limit per PKCS#1 v1.5 block for a 1024-bit (128-byte) key, since
     * the padding takes 11 bytes.
     */
    private static int maxEncryptBlock = 117;
    
    private static int keyBlockSize = 128;


    /**
     * Each doFinal encrypts one chunk as its own block. Example: 300 input bytes are split as 117,
     * 117 and 66, giving three 128-byte blocks with a 1024-bit key, 384 bytes in total.
     */
    private static byte[] rsaCrypt(byte[] srcData, Key key, int cryptMode) {
        byte[] resultBytes = null;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(cryptMode, key);
            int length = srcData.length;
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int offset = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段加密
            while (length - offset > 0) {
                if (length - offset > maxEncryptBlock) {
                    cache = cipher.doFinal(srcData, offset, maxEncryptBlock);
                } else {
                    cache = cipher.doFinal(srcData, offset, length - offset);
                }
                outputStream.write(cache, 0, cache.length);
                i++;
                // The next offset is recomputed from the block count, so every chunk starts at a
                // multiple of 117.
                offset = i * maxEncryptBlock;
            }
            resultBytes = outputStream.toByteArray();
            outputStream.close();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when any listed exception occurred.
        return resultBytes;
    }

    /**
     * 通过公钥加密
     *
     * @param content   明文数据
     * @param publicKey 公钥
     * @return 加密后的密文
     */
    public static String encryptByPublicKey(byte[] content, PublicKey publicKey) {
        byte[] result = rsaCrypt(content, publicKey, Cipher.ENCRYPT_MODE);
        return Base64.encodeToString(result, base64Flags);
    }

    /**
     * 获得公钥
     *
     * @param publicKey 密钥字符串（经过base64编码）
     */
    public static PublicKey getPublicKey(String publicKey) {
        // Base64.decode throws IllegalArgumentException on bad Base64 input, which is not caught
        // here. A key spec that isn't a valid public key returns null.
        byte[] keyBytes = Base64.decode(publicKey, base64Flags);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }
}
