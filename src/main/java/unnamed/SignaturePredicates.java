/*
 * Static checks that decide, for each signature builder, whether a SignatureType is accepted.
 * Apart from universal, each is a plain equality test on the type, and the two certification
 * builders share one four-type test.
 */
package unnamed;

import org.pgpainless.algorithm.SignatureType;

/**
 * The signature types each pgpainless 1.7.5 signature builder accepts (the builders keep these checks in private
 * lambdas behind their protected getSignatureTypePredicate), one method per builder.
 */
public final class SignaturePredicates {
    /**
     * Only static methods; no instances.
     */
    private SignaturePredicates() {
    }

    /** DirectKeySelfSignatureBuilder. */
    public static boolean directKeySelf(SignatureType type) {
        return type == SignatureType.DIRECT_KEY;
    }

    /** PrimaryKeyBindingSignatureBuilder. */
    public static boolean primaryKeyBinding(SignatureType type) {
        return type == SignatureType.PRIMARYKEY_BINDING;
    }

    /** RevocationSignatureBuilder. */
    public static boolean revocation(SignatureType type) {
        // Accepts revocation of a whole key, of a subkey and of a certification.
        return type == SignatureType.KEY_REVOCATION || type == SignatureType.SUBKEY_REVOCATION
                || type == SignatureType.CERTIFICATION_REVOCATION;
    }

    /** SelfSignatureBuilder. */
    public static boolean selfSignature(SignatureType type) {
        return isCertification(type);
    }

    /** SubkeyBindingSignatureBuilder. */
    public static boolean subkeyBinding(SignatureType type) {
        return type == SignatureType.SUBKEY_BINDING;
    }

    /** ThirdPartyCertificationSignatureBuilder. */
    public static boolean thirdPartyCertification(SignatureType type) {
        return isCertification(type);
    }

    /** ThirdPartyDirectKeySignatureBuilder. */
    public static boolean thirdPartyDirectKey(SignatureType type) {
        return type == SignatureType.DIRECT_KEY;
    }

    /** UniversalSignatureBuilder: every type. */
    public static boolean universal(SignatureType type) {
        // The argument is never read, so even null yields true; every other method here returns
        // false for null because it only compares with ==.
        return true;
    }

    private static boolean isCertification(SignatureType type) {
        // The four certification levels. Example: POSITIVE_CERTIFICATION passes, while
        // SUBKEY_BINDING and any revocation type fail.
        return type == SignatureType.GENERIC_CERTIFICATION || type == SignatureType.NO_CERTIFICATION
                || type == SignatureType.CASUAL_CERTIFICATION || type == SignatureType.POSITIVE_CERTIFICATION;
    }
}
