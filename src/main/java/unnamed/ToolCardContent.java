/*
 * Lays out a tool card's body as one row, filling the width, that holds the icon and then a column
 * of text. The column stacks the plain label over the description, which is read from its resource
 * while composing. The column scope and the changed bits passed to invoke are not read.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** A tool card: its icon (smaller on a short screen), its name in bold and its description. */
public final class ToolCardContent implements Function3<Object, Composer, Integer, Unit> {
    public final boolean compact;
    public final int iconRes;
    public final String label;
    public final int descriptionRes;

    public ToolCardContent(boolean compact, int iconRes, String label, int descriptionRes) {
        this.compact = compact;
        this.iconRes = iconRes;
        this.label = label;
        this.descriptionRes = descriptionRes;
    }

    @Override
    public Unit invoke(Object columnScope, Composer composer, Integer changed) {
        // The row spaces its children 12 apart and aligns them with ComposeDefaults.rowCenter.
        ContentHost.emit(composer, new RowPolicy(new SpacedArrangement(12.0F, new SpacingLambda((byte) 3)),
                ComposeDefaults.rowCenter), SizeSpec.fillWidth, null, (Function2<Composer, Integer, Unit>) (rowComposer, rowChanged) -> {
                    // When compact is true the icon is 36 in size, otherwise 48.
                    ImageUtil.resource(iconRes, SizeSpec.size(EmptyModifier.empty, compact ? 36.0F : 48.0F), rowComposer);
                    // A weight of 1.0 with fill true puts the text column in the row space beside
                    // the icon.
                    ContentHost.emit(rowComposer, new ColumnPolicy(Arrangements.top, ComposeDefaults.columnStart),
                            new WeightModifier(1.0F, true), null, (Function2<Composer, Integer, Unit>) (columnComposer, columnChanged) -> {
                                // The label is used as given, drawn at 17 sp in the accent colour
                                // with the strong weight.
                                TextUtil.text(label, null, AppTheme.accentColor, SpUtil.sp(17), TextWeight.strong, null, 0L,
                                        null, 0L, 0, false, 0, 0, null, columnComposer, 0, 0, 262058);
                                // The description's resource is resolved in this composition and
                                // drawn smaller, at 13 sp in the secondary text colour.
                                TextUtil.text(NodeUpdater.string(descriptionRes, columnComposer), null, AppTheme.secondaryText,
                                        SpUtil.sp(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, columnComposer, 0, 0, 262122);
                                return Unit.INSTANCE;
                            });
                    return Unit.INSTANCE;
                });
        return Unit.INSTANCE;
    }
}
