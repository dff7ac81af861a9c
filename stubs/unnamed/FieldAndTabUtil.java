/*
 * Lays material3's text fields, tab row and tabs out as this layer's columns and rows, and draws
 * each text input as a platform interop view.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Part of the UI layer that replaces material3: the text field, the tab row and its tabs. */
public final class FieldAndTabUtil {
    private FieldAndTabUtil() {
    }

    /**
     * A text field under its label. In the default mask bit 3 is enabled, bit 17 single line, bit 18
     * the maximum and bit 19 the minimum number of lines.
     */
    public static void textField(String value, Function1 onValueChange, UiModifier modifier, boolean enabled,
            Object textStyle, Function2 label, Object placeholder, Object keyboardOptions, Object keyboardActions,
            boolean singleLine, int maxLines, int minLines, Object shape, Object colors, Composer composer,
            int changed, int changed1, int defaults) {
        boolean single = (defaults & 0x20000) == 0 && singleLine;
        // This form drops textStyle, placeholder, the keyboard options and actions, shape and
        // colors, unlike material3's TextField, which uses each of them, for instance showing the
        // placeholder while the value is empty.
        field(value, onValueChange, modifier, (defaults & 8) != 0 || enabled, label, single,
                (defaults & 0x40000) != 0 ? (single ? 1 : Integer.MAX_VALUE) : maxLines,
                (defaults & 0x80000) != 0 ? 1 : minLines, composer);
    }

    /**
     * The form without a default mask (the browser's address field): the fourth argument is read
     * only, the keyboard's action key runs the keyboard actions, and the container colour of the
     * colours (FieldColors) fills the field in its shape.
     */
    public static void textField(String value, Function1 onValueChange, UiModifier modifier, boolean readOnly,
            Object textStyle, Function2 label, Object placeholder, Object keyboardOptions, Object keyboardActions,
            boolean singleLine, int maxLines, int minLines, Object shape, Object colors, Composer composer,
            int changed) {
        UiModifier input = SizeSpec.fillWidth;
        Long textColor = colors instanceof FieldColors && ((FieldColors) colors).textColor != 0
                ? ((FieldColors) colors).textColor : null;
        if (colors instanceof FieldColors && ((FieldColors) colors).container != 0) {
            input = input.then(new ModifierElement(ModifierElement.BACKGROUND, null, ((FieldColors) colors).container,
                    shape instanceof CornerShape ? (CornerShape) shape : DpUtil.rounded(4.0F)));
        }
        UiModifier field = input;
        ContentHost.emit(composer, new ColumnPolicy(Arrangements.top, ComposeDefaults.columnStart),
                modifier == null ? EmptyModifier.empty : modifier, null, (Function2<Composer, Integer, Unit>) (c, ch) -> {
                    label.invoke(c, 0);
                    ContentHost.emit(c, null, field, new InteropView(InteropView.FIELD, value, onValueChange, !readOnly,
                            singleLine, Math.max(1, minLines), Math.max(1, maxLines), keyboardOptions,
                            keyboardActions, textColor), null);
                    return Unit.INSTANCE;
                });
    }

    private static void field(String value, Function1 onValueChange, UiModifier modifier, boolean enabled,
            Function2 label, boolean singleLine, int maxLines, int minLines, Composer composer) {
        ContentHost.emit(composer, new ColumnPolicy(Arrangements.top, ComposeDefaults.columnStart),
                modifier == null ? EmptyModifier.empty : modifier, null, (Function2<Composer, Integer, Unit>) (c, ch) -> {
                    // The label's colour is fixed here, whereas material3 takes it from the
                    // field's colours.
                    CompositionLocalKt.CompositionLocalProvider(TextUtil.contentColor.provides(0xFF49454FL), label,
                            c, 0);
                    ContentHost.emit(c, null, SizeSpec.fillWidth, new InteropView(InteropView.FIELD, value,
                            onValueChange, enabled, singleLine, Math.max(1, minLines), Math.max(1, maxLines)), null);
                    return Unit.INSTANCE;
                });
    }

    /**
     * indicator and divider are ignored here, unlike material3's TabRow, which draws them; the
     * selected tab's bar is drawn by tab instead.
     */
    public static void tabRow(int selectedIndex, UiModifier modifier, long containerColor, long contentColor,
            Object indicator, Object divider, Function2 tabs, Composer composer, int changed) {
        UiModifier base = (modifier == null ? EmptyModifier.empty : modifier).then(SizeSpec.fillWidth)
                .then(new ModifierElement(ModifierElement.BACKGROUND, null, containerColor, DpUtil.rounded(0)));
        ContentHost.emit(composer, new RowPolicy(Arrangements.start, ComposeDefaults.rowCenter), base, null,
                (Function2<Composer, Integer, Unit>) (c, ch) -> {
                    CompositionLocalKt.CompositionLocalProvider(TextUtil.contentColor.provides(contentColor), tabs, c, 0);
                    return Unit.INSTANCE;
                });
    }

    /** The content of a tab in the colour of its state: activeColor when selected, else inactiveColor. */
    public static void tabTransition(long activeColor, long inactiveColor, boolean selected, Function2 content,
            Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(TextUtil.contentColor.provides(selected ? activeColor : inactiveColor),
                content, composer, 0);
    }

    /** One tab: an equal share of the row, its content in the selected or unselected colour over a bar. */
    public static void tab(boolean selected, Function0 onClick, UiModifier modifier, boolean enabled, Function2 content,
            long selectedColor, long unselectedColor, Composer composer, int changed) {
        long color = selected ? selectedColor : unselectedColor;
        UiModifier base = ActivityHelper.clickable((modifier == null ? EmptyModifier.empty : modifier)
                .then(new WeightModifier(1.0F, true)), enabled, null, onClick, 0);
        ContentHost.emit(composer, new ColumnPolicy(Arrangements.top, ComposeDefaults.columnCenter),
                PaddingUtil.sides(base, 0.0F, 12.0F, 0.0F, 0.0F), null, (Function2<Composer, Integer, Unit>) (c, ch) -> {
                    CompositionLocalKt.CompositionLocalProvider(TextUtil.contentColor.provides(color), content, c, 0);
                    SpacerUtil.spacer(c, SizeSpec.height(PaddingUtil.sides(SizeSpec.fillWidth, 0.0F, 10.0F, 0.0F,
                            0.0F), 3.0F).then(new ModifierElement(ModifierElement.BACKGROUND, null,
                            selected ? selectedColor : ColorMath.transparent, DpUtil.rounded(0))));
                    return Unit.INSTANCE;
                });
    }
}
