package com.dalretec.car.tools;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RsaUtilsTest {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCvxG3HX/Brv1gNyJHXD/ZATwk1YJk2Nx/b2mi3QJrUiaMK6hCrgKpd9GKaXGkGYh0MVNSe1TBzZyITB29R4k9iyW6NR40v3shM6CCcBLLyKlyxU8/S8sMqM/ZmPPrhzG9kjlEBE15c7eexmD3yM0/VdDSol95q4UEKA5+ySDdsfwIDAQAB";
    private static final String PRIVATE_KEY = "MIICXAIBAAKBgQCvxG3HX/Brv1gNyJHXD/ZATwk1YJk2Nx/b2mi3QJrUiaMK6hCrgKpd9GKaXGkGYh0MVNSe1TBzZyITB29R4k9iyW6NR40v3shM6CCcBLLyKlyxU8/S8sMqM/ZmPPrhzG9kjlEBE15c7eexmD3yM0/VdDSol95q4UEKA5+ySDdsfwIDAQABAoGAcppF5chVLzvMgvgytyIOMrIV0/rPCv14RVYsDsgN6+RuLVCeW+SBsM8Gd5UnWWUhgYfSNlnUxHoLSpL/b0l67l4+SN1hLdKAOjsqYZA5czo4Je6bLkRHegNxRNdYLM7oXRB0q6lOGuyrOw+htaWirne1JI5+5lNL8YRqJwRHUykCQQDhV/TQR+Bv66nDzj6swlBvYpVNA+EnYGB3sfjOBLwtY64FeEfmNkjOh0FBuYw8sX3zd09cpXi5lCzgd7VPkQnbAkEAx63g+gFfG3qy1HJN2OU79rwQ7UAgynV1ylzC1kUHc0TLjUyo6sQcqTpZkS6eMtBUbuUXTxRriWqQGnQMAYtjLQJBAIy7IqBlEyyyj95CUvAPlq5JchacAqRV00lNc6YuXNs38nlmCfkjE8svuzhxybwp2RARBhZFHSVA/dndyPT9DpsCQGRnoGrV6bbtmaKN32siyWYl5vUFe/eR3Krmven0R+zEOP5R/9YcyrSlbIg+QroWW35vn6rZ/8DXXqKOm8LjDfkCQC5bJ/UYHwicZjm4UypbBox25c+A+Ra9mjP4CmeYh+16/p6HFURxM7RAjMAzp6jWXEFIj5L3hho5QnjUuvSN1Qc=";

    /** A text longer than one 117-byte block comes back whole from the key holder's side. */
    @Test
    public void encryptsInBlocksThatThePrivateKeyReads() throws Exception {
        StringBuilder plain = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            plain.append("page`").append(i).append('^');
        }
        String cipherText = RsaUtils.encryptByPublicKey(plain.toString().getBytes(StandardCharsets.UTF_8),
                RsaUtils.getPublicKey(PUBLIC_KEY));

        byte[] all = Base64.decode(cipherText, Base64.DEFAULT);
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        StringBuilder out = new StringBuilder();
        for (int offset = 0; offset < all.length; offset += 128) {
            cipher.init(Cipher.DECRYPT_MODE, key);
            out.append(new String(cipher.doFinal(all, offset, 128), StandardCharsets.UTF_8));
        }
        assertEquals(plain.toString(), out.toString());
    }
}
