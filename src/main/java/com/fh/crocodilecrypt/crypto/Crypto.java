/*
 * Encrypts and decrypts whole byte arrays for file mirroring, reading the key from disk on each
 * call.
 */
package com.fh.crocodilecrypt.crypto;

import com.fh.crocodilecrypt.ui.Resource;

import java.nio.file.*;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.*;
import javax.crypto.spec.*;

// AES/GCM with the key file's key; the 12-byte IV leads.
public class Crypto {

    private static Cipher cipher(int mode, byte[] iv) throws Exception {
        // The first call with no key file creates one with a fresh AES key, so a lost key file
        // makes existing containers unreadable.
        Path key = Resource.getKeyfile().toPath();
        if (!Files.exists(key))
            Files.write(key, KeyGenerator.getInstance("AES").generateKey().getEncoded());
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        // The 128-bit tag adds 16 bytes, and the IV is taken from the first 12 bytes of the array
        // passed in, so dec can hand over the whole ciphertext.
        c.init(mode, new SecretKeySpec(Files.readAllBytes(key), "AES"), new GCMParameterSpec(128, iv, 0, 12));
        return c;
    }

    public static byte[] enc(byte[] plain) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        // Output is 12 IV bytes plus plaintext plus 16 tag bytes, e.g. a 1-byte file becomes 29
        // bytes.
        byte[] out = Arrays.copyOf(iv, 28 + plain.length);
        cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain, 0, plain.length, out, 12);
        return out;
    }

    public static byte[] dec(byte[] data) throws Exception {
        // Altered data or a different key makes doFinal throw instead of returning garbage.
        return cipher(Cipher.DECRYPT_MODE, data).doFinal(data, 12, data.length - 12);
    }
}
