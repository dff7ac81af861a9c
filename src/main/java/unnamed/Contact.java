package unnamed;

import org.bouncycastle.openpgp.PGPPublicKeyRing;

/**
 * A correspondent's public certificate with the two texts the screens show. fingerprint is the 40
 * upper-case hex digits without spaces; two contacts are equal when their fingerprints are.
 */
public final class Contact {
    public final String name;
    public final String fingerprint;
    public final PGPPublicKeyRing certificate;

    public Contact(String name, String fingerprint, PGPPublicKeyRing certificate) {
        this.name = name;
        this.fingerprint = fingerprint;
        this.certificate = certificate;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Contact && fingerprint.equals(((Contact) other).fingerprint);
    }

    @Override
    public int hashCode() {
        return fingerprint.hashCode();
    }

    @Override
    public String toString() {
        return name + " " + fingerprint;
    }
}
