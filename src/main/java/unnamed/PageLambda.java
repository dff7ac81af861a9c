/*
 * Moves a QR page index back by one and never below zero; the switch has only its default branch,
 * so kind does not change the behaviour.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** 1: previous QR page, stopping at the first. */
public final class PageLambda implements Function0 {
    public final byte kind;
    public final MutableIntState page;

    public PageLambda(MutableIntState page, byte kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                // At page 0 nothing changes; from page 2 it goes to page 1.
                if (page.getIntValue() > 0) {
                    page.setIntValue(page.getIntValue() - 1);
                }
                return Unit.INSTANCE;
        }
    }
}
