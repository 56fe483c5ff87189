/*
 * Decrypts Base64 text holding a 16-byte IV followed by AES-CBC ciphertext, using a key fetched by
 * reflectively calling a static no-argument method sk on a class loaded by name.
 */
package com.solmerex.women.homeworkout.app;

import android.util.Base64;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Hashing {
    public static final String AES_MODE = "AES/CBC/PKCS5Padding";
    /**
     * Throwing here means no instance can be made, so every member is used statically.
     */
    public Hashing() throws IllegalAccessException {
        throw new IllegalAccessException();
    }

    /*
        Decrypts a Base64 payload whose first 16 bytes are the IV
    */

    public static String decrypt(String shortKey, String base64EncodedString) {
        try {
            byte[] complete = Base64.decode(base64EncodedString, Base64.NO_WRAP);
            byte[] ivBytes = Arrays.copyOfRange(complete, 0, 16);
            // Fewer than 16 decoded bytes make this range invalid, so it throws and decrypt
            // returns null.
            byte[] dataBytes = Arrays.copyOfRange(complete, 16, complete.length);

            Cipher cipher = Cipher.getInstance(AES_MODE);

            // The key's UTF-8 bytes must number 16, 24 or 32 for AES, or init throws and null is
            // returned.
            cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(shortKey.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(ivBytes));

            byte[] decrypted = cipher.doFinal(dataBytes);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String loadCipherKey() throws NoSuchMethodException {
        try {
            // key is provided by the native cipher library, looked up by reflection
            final Class<?> aClass = Class.forName("net.idik.lib.cipher.so.CipherClient");
            final Method sk = aClass.getDeclaredMethod("sk");

            if (sk != null) {
                // A null receiver works because sk is invoked as a static method.
                return (String) sk.invoke(null);
            } else {
                throw new NoSuchMethodException("Method sk not found!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing class, surfaces as NoSuchMethodException after the
            // trace prints.
            throw new NoSuchMethodException("Method sk not found!!");
        }
    }
}
