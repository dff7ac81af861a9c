package unnamed;

/**
 * What the signature tab shows after a decryption. signer is the name of the contact (or the own
 * user id) whose certificate verified a signature, null otherwise; hasSignature tells whether the
 * message carried any signature at all, verified or not.
 */
public final class DecryptResult {
    public final String text;
    public final String signer;
    public final boolean hasSignature;

    public DecryptResult(String text, String signer, boolean hasSignature) {
        this.text = text;
        this.signer = signer;
        this.hasSignature = hasSignature;
    }
}
