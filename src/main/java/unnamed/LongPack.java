/*
 * Immutable value holding sixteen long parts, compared part by part through ColorMath.equal and
 * hashed by folding each part through HashMix.mix. Two packs are equal only when all sixteen pairs
 * pass ColorMath.equal, and the check stops at the first pair that fails.
 */
package unnamed;

public final class LongPack {
    /**
     * Every field takes part in both equals and hashCode, so adding a part means extending both.
     */
    public final long part0;
    public final long part1;
    public final long part2;
    public final long part3;
    public final long part4;
    public final long part5;
    public final long part6;
    public final long part7;
    public final long part8;
    public final long part9;
    public final long part10;
    public final long part11;
    public final long part12;
    public final long part13;
    public final long part14;
    public final long part15;

    /**
     * Parts are stored in argument order; equals and hashCode both walk part0 to part15 in that
     * same order.
     */
    public LongPack(long part0, long part1, long part2, long part3, long part4, long part5, long part6, long part7, long part8, long part9, long part10, long part11, long part12, long part13, long part14, long part15) {
        this.part0 = part0;
        this.part1 = part1;
        this.part2 = part2;
        this.part3 = part3;
        this.part4 = part4;
        this.part5 = part5;
        this.part6 = part6;
        this.part7 = part7;
        this.part8 = part8;
        this.part9 = part9;
        this.part10 = part10;
        this.part11 = part11;
        this.part12 = part12;
        this.part13 = part13;
        this.part14 = part14;
        this.part15 = part15;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LongPack)) {
            return false;
        }
        LongPack pack = (LongPack) other;
        // Each part is compared with ColorMath.equal, not ==; any change to that rule must keep
        // hashCode consistent, since equal packs must hash alike.
        if (!ColorMath.equal(part0, pack.part0)) {
            return false;
        }
        if (!ColorMath.equal(part1, pack.part1)) {
            return false;
        }
        if (!ColorMath.equal(part2, pack.part2)) {
            return false;
        }
        if (!ColorMath.equal(part3, pack.part3)) {
            return false;
        }
        if (!ColorMath.equal(part4, pack.part4)) {
            return false;
        }
        if (!ColorMath.equal(part5, pack.part5)) {
            return false;
        }
        if (!ColorMath.equal(part6, pack.part6)) {
            return false;
        }
        if (!ColorMath.equal(part7, pack.part7)) {
            return false;
        }
        if (!ColorMath.equal(part8, pack.part8)) {
            return false;
        }
        if (!ColorMath.equal(part9, pack.part9)) {
            return false;
        }
        if (!ColorMath.equal(part10, pack.part10)) {
            return false;
        }
        if (!ColorMath.equal(part11, pack.part11)) {
            return false;
        }
        if (!ColorMath.equal(part12, pack.part12)) {
            return false;
        }
        if (!ColorMath.equal(part13, pack.part13)) {
            return false;
        }
        if (!ColorMath.equal(part14, pack.part14)) {
            return false;
        }
        return ColorMath.equal(part15, pack.part15);
    }

    @Override
    public final int hashCode() {
        // The hash starts from Long.hashCode(part0) times 31, then each of part1 to part14 is
        // folded in by HashMix.mix with the constant 31, innermost call first.
        int hash = HashMix.mix(HashMix.mix(HashMix.mix(HashMix.mix(HashMix.mix(HashMix.mix(HashMix.mix(HashMix.mix(HashMix.mix(HashMix.mix(HashMix.mix(HashMix.mix(HashMix.mix(HashMix.mix(Long.hashCode(part0) * 31, 31, part1), 31, part2), 31, part3), 31, part4), 31, part5), 31, part6), 31, part7), 31, part8), 31, part9), 31, part10), 31, part11), 31, part12), 31, part13), 31, part14);
        // part15 is added after the last mix without a further 31, so it enters the hash
        // unmultiplied at this step.
        return hash + Long.hashCode(part15);
    }
}
