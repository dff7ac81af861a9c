// Stand-in for com.wireguard.crypto.Key of WireGuard's tunnel library (its AAR is not on this build's class path): a 32-byte key.
package com.wireguard.crypto;

import java.util.Arrays;
import java.util.Base64;

public final class Key {
    private final byte[] key;

    Key(byte[] key) {
        if (key.length != 32) {
            throw new IllegalArgumentException("une clé WireGuard fait 32 octets");
        }
        this.key = key.clone();
    }

    public static Key fromBase64(String text) {
        return new Key(Base64.getDecoder().decode(text));
    }

    public byte[] getBytes() {
        return key.clone();
    }

    public String toBase64() {
        return Base64.getEncoder().encodeToString(key);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Key && Arrays.equals(key, ((Key) other).key);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(key);
    }
}
