/*
 * Stand-in (stubs/) for the native secret store behind CipherClient. It holds no secret: get gives
 * back the key it is asked for, so the code's own key-building runs on that text.
 */
package net.idik.lib.cipher.so;

public final class CipherCore {

    private CipherCore() {
    }

    public static String get(String key) {
        return key;
    }
}
