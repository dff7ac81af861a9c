package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable body for the loading indicator. It is wrapped in a sized layout node only when a size
 * is given.
 */
public final class LoadingIndicatorContent implements Function2 {
  public final long $color;

  public final boolean $isRunning;

  public final ContentProvider $modifier;

  public final CancelHandler $onCancel;

  public LoadingIndicatorContent(final long color, final boolean isRunning, final ContentProvider modifier, final CancelHandler onCancel) {
    $color = color;
    $isRunning = isRunning;
    $modifier = modifier;
    $onCancel = onCancel;
  }

  @Override
  public final Object invoke(final Object obj, final Object flags) {
    final Composer composer = (Composer) obj;
    final int intValue = (Integer) flags;
    // The body runs only when skipIfPossible returns true, using bit 0 and whether the low two
    // bits equal 2. Otherwise the whole group is skipped.
    if (composer.skipIfPossible((intValue & 0x1), (intValue & 0x3) != 2)) {
      long $color = this.$color;
      final boolean $isRunning = this.$isRunning;
      final ContentProvider $modifier = this.$modifier;
      final CancelHandler $onCancel = this.$onCancel;
      final PathResolver empty = Composables.EMPTY;
      // Both packed halves hold NaN when no size is specified
      if ($color != 9205357640488583168L) {
        // Sized branch: a layout node constrained to the packed width and height hosts the
        // indicator, drawn with the DEFAULT style.
        composer.startReplaceGroup(3458246);
        final Alignment alignment = $isRunning ? IndicatorDefaults.ANIMATING : IndicatorDefaults.STATIC;
        final ContentProvider sizeWidth = SizeModifiers.sizeIn($modifier, DpUtils.sizeWidth($color), DpUtils.sizeHeight($color), 0.0F, 0.0F, 12);
        final MeasurePolicy measure = LayoutUtils.measure(alignment, LayoutConstants.CENTER, composer, 0);
        final int hashCode = Long.hashCode(composer.compositeKeyHash);
        final CompositionScope compositionScope = composer.getCompositionScope();
        final ContentProvider applyModifier = IndicatorUtils.applyModifier(composer, sizeWidth);
        // The node is created only while inserting and reused otherwise. The setters below run in
        // a fixed order, and endBlock(true) closes the node before endBlock(false) closes the
        // replace group.
        composer.startNode();
        if (composer.inserting) {
          composer.createNode(ContentHost.CONSTRUCTOR);
        }
        else {
          composer.useNode();
        }
        ListUtils.set(composer, measure, LayoutConstants.SET_MEASURE_POLICY);
        ListUtils.set(composer, compositionScope, LayoutConstants.SET_DENSITY);
        ListUtils.set(composer, hashCode, LayoutConstants.SET_COMPOSITE_KEY);
        ListUtils.endSet(composer);
        ListUtils.set(composer, applyModifier, LayoutConstants.SET_MODIFIER);
        // The cancel action is remembered and rebuilt only when $onCancel changes or nothing is
        // stored yet. The two branches build it with different kind bytes.
        final boolean changed = composer.changed($onCancel);
        Object cancelAction = composer.rememberedValue();
        if (changed || cancelAction == empty) {
          cancelAction = new CancelAction($onCancel, (byte)0);
          composer.updateRememberedValue(cancelAction);
        }
        IndicatorUtils.drawIndicator(IndicatorStyle.DEFAULT, (Function0)cancelAction, $isRunning, composer, 6);
        composer.endBlock(true);
        composer.endBlock(false);
      }
      else {
        // Unsized branch: the indicator draws straight into $modifier with no wrapper node, so
        // only the replace group is closed.
        composer.startReplaceGroup(4389176);
        final boolean changed = composer.changed($onCancel);
        Object cancelAction = composer.rememberedValue();
        if (changed || cancelAction == empty) {
          cancelAction = new CancelAction($onCancel, (byte)1);
          composer.updateRememberedValue(cancelAction);
        }
        IndicatorUtils.drawIndicator($modifier, (Function0)cancelAction, $isRunning, composer, 0);
        composer.endBlock(false);
      }
    }
    else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
