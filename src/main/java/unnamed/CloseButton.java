/*
 * Draws a plain button labelled with the shared close text, whose click acts on the dialog's
 * state.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Kind 2: the bookmark dialog's button, which closes it. */
public final class CloseButton implements Function2<Composer, Integer, Unit> {
    public final MutableState showDialog;
    public final byte kind;

    public CloseButton(MutableState showDialog, byte kind) {
        this.showDialog = showDialog;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // A new FlagAction of kind 6 over showDialog is built on each composition and serves as
        // the click; the button is enabled.
        ButtonUtil.plain(new FlagAction(showDialog, (byte) 6), null, true, null, null, null, BrowserParts.closeLabel,
                composer, 0, 0);
        return Unit.INSTANCE;
    }
}
