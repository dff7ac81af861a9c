/*
 * Unlike material3's chips, border, elevation and interactionSource are ignored: the border is
 * always 1 dp, primary when selected and outline otherwise, and colours set only the enabled
 * container and text colour.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Part of the UI layer that replaces material3's selectable chip: the chip's modifier, on which
 * apply composes the chip with its label, content and trailing content.
 */
public final class ChipModifier {
    public final UiModifier modifier;

    public ChipModifier(UiModifier modifier) {
        this.modifier = modifier;
    }

    public void apply(String label, Function2 content, boolean enabled, boolean selected, CornerShape shape,
            ActionHandler border, Function2 trailingContent, ColorPair colors, ActionHandler interactionSource,
            ButtonElevation elevation, Composer composer, int changed) {
        CornerShape corners = shape != null ? shape : DpUtil.rounded(8.0F);
        long container = colors != null ? colors.container : selected ? 0xFFE8DEF8L : ColorMath.transparent;
        UiModifier chip = UiParts.background(modifier, container, corners)
                .then(new ModifierElement(ModifierElement.BORDER, new float[]{1.0F},
                        selected ? ButtonDefaults.primary : ButtonDefaults.outline, corners));
        ContentHost.emit(composer, new RowPolicy(new SpacedArrangement(6.0F, new SpacingLambda((byte) 3)),
                ComposeDefaults.rowCenter), PaddingUtil.symmetric(chip, 12.0F, 6.0F), null,
                (Function2<Composer, Integer, Unit>) (c, ch) -> {
                    long text = colors != null ? colors.content : 0xFF1D192BL;
                    CompositionLocalKt.CompositionLocalProvider(TextUtil.contentColor.provides(enabled ? text
                            : ButtonDefaults.outline), (Function2<Composer, Integer, Unit>) (c2, ch2) -> {
                                TextUtil.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c2,
                                        0, 0, 262142);
                                content.invoke(c2, 0);
                                trailingContent.invoke(c2, 0);
                                return Unit.INSTANCE;
                            }, c, 0);
                    return Unit.INSTANCE;
                });
    }
}
