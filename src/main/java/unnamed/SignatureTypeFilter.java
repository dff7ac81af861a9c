package unnamed;

import java.util.function.Predicate;

import org.pgpainless.algorithm.SignatureType;
import org.pgpainless.signature.builder.UniversalSignatureBuilder;

/**
 * Tests signature types against one SignaturePredicates check, chosen by the kind byte fixed at
 * construction.
 */
public final class SignatureTypeFilter implements Predicate {
    public final byte kind;

    public SignatureTypeFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        // Any object that is not a SignatureType fails here with ClassCastException.
        SignatureType type = (SignatureType) obj;
        switch (this.kind) {
            case 0:
                return SignaturePredicates.directKeySelf(type);
            case 1:
                return SignaturePredicates.primaryKeyBinding(type);
            case 2:
                return SignaturePredicates.revocation(type);
            case 3:
                return SignaturePredicates.selfSignature(type);
            case 4:
                return SignaturePredicates.subkeyBinding(type);
            case 5:
                return SignaturePredicates.thirdPartyCertification(type);
            case 6:
                return SignaturePredicates.thirdPartyDirectKey(type);
            // Any kind outside 0 to 6, including negative values, falls back to the universal
            // check.
            default:
                return SignaturePredicates.universal(type);
        }
    }
}
