package com.prisavo.client;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key exchange of the login: the server's RSA key carries the client's shared AES secret, which
 * then encrypts the stream both ways.
 */
public final class CryptoUtil {
    private CryptoUtil() {
    }

    public static SecretKey generateSecretKey() throws WrappedException {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            return generator.generateKey();
        } catch (GeneralSecurityException e) {
            throw new WrappedException(e);
        }
    }

    public static PublicKey decodePublicKey(byte[] encoded) throws WrappedException {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (GeneralSecurityException e) {
            throw new WrappedException(e);
        }
    }

    public static SecretKey decryptSecretKey(PrivateKey key, byte[] encrypted) throws WrappedException {
        return new SecretKeySpec(decrypt(key, encrypted), "AES");
    }

    public static byte[] encrypt(Key key, byte[] data) throws WrappedException {
        return cipherData(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] decrypt(Key key, byte[] data) throws WrappedException {
        return cipherData(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] cipherData(int mode, Key key, byte[] data) throws WrappedException {
        try {
            Cipher cipher = Cipher.getInstance(key.getAlgorithm());
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new WrappedException(e);
        }
    }

    /**
     * A stream cipher for the connection: each buffer is passed through as it comes, with no
     * padding. No IV is exchanged, so both ends start from the shared key itself.
     */
    public static Cipher getCipher(int mode, Key key) throws WrappedException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CFB8/NoPadding");
            cipher.init(mode, key, new IvParameterSpec(key.getEncoded()));
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new WrappedException(e);
        }
    }
}
