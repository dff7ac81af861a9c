package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable body for the loading indicator. It is wrapped in a sized layout node only when a size
 * is given.
 */
public final class LoadingIndicatorContent implements Function2 {
  public final long $color;

  public final boolean $isRunning;

  public final UiModifier $modifier;

  public final OffsetProvider $onCancel;

  public LoadingIndicatorContent(final long color, final boolean isRunning, final UiModifier modifier, final OffsetProvider onCancel) {
    $color = color;
    $isRunning = isRunning;
    $modifier = modifier;
    $onCancel = onCancel;
  }

  @Override
  public final Object invoke(final Object obj, final Object flags) {
    final Composer composer = (Composer) obj;
    final int intValue = (Integer) flags;
    // The body runs only when shouldExecute returns true, using bit 0 and whether the low two
    // bits equal 2. Otherwise the whole group is skipped.
    if (composer.shouldExecute((intValue & 0x3) != 2, (intValue & 0x1))) {
      long $color = this.$color;
      final boolean $isRunning = this.$isRunning;
      final UiModifier $modifier = this.$modifier;
      final OffsetProvider $onCancel = this.$onCancel;
      final Object empty = Composer.Companion.getEmpty();
      // Both packed halves hold NaN when no size is specified
      if ($color != 9205357640488583168L) {
        // Sized branch: a layout node constrained to the packed width and height hosts the
        // indicator, drawn with the DEFAULT style.
        composer.startReplaceGroup(3458246);
        final RowArrangement alignment = $isRunning ? Arrangements.start : Arrangements.end;
        final UiModifier sizeWidth = SizeSpec.sizeIn($modifier, DpUtil.sizeWidth($color), DpUtil.sizeHeight($color), 0.0F, 0.0F, 12);
        final RowPolicy measure = BoxUtil.rowPolicy(alignment, ComposeDefaults.rowTop, composer, 0);
        final int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
        final CompositionLocalMap compositionScope = composer.getCurrentCompositionLocalMap();
        final UiModifier applyModifier = LayoutUtils.materialize(composer, sizeWidth);
        // The node is created only while inserting and reused otherwise. The setters below run in
        // a fixed order, and endNode() closes the node before endReplaceGroup() closes the
        // replace group.
        composer.startReusableNode();
        if (composer.getInserting()) {
          composer.createNode(ContentHost.nodeFactory);
        }
        else {
          composer.useNode();
        }
        NodeUpdater.set(composer, measure, ComposeDefaults.setPolicy);
        NodeUpdater.set(composer, compositionScope, ComposeDefaults.setLocals);
        NodeUpdater.set(composer, hashCode, ComposeDefaults.setKeyHash);
        NodeUpdater.flush(composer);
        NodeUpdater.set(composer, applyModifier, ComposeDefaults.setModifier);
        // The cancel action is remembered and rebuilt only when $onCancel changes or nothing is
        // stored yet. The two branches build it with different kind bytes.
        final boolean changed = composer.changed($onCancel);
        Object cancelAction = composer.rememberedValue();
        if (changed || cancelAction == empty) {
          cancelAction = new HandleVisible($onCancel, (byte)0);
          composer.updateRememberedValue(cancelAction);
        }
        SelectionHandle.icon(SizeUtil.empty, (Function0)cancelAction, $isRunning, composer, 6);
        composer.endNode();
        composer.endReplaceGroup();
      }
      else {
        // Unsized branch: the indicator draws straight into $modifier with no wrapper node, so
        // only the replace group is closed.
        composer.startReplaceGroup(4389176);
        final boolean changed = composer.changed($onCancel);
        Object cancelAction = composer.rememberedValue();
        if (changed || cancelAction == empty) {
          cancelAction = new HandleVisible($onCancel, (byte)1);
          composer.updateRememberedValue(cancelAction);
        }
        SelectionHandle.icon($modifier, (Function0)cancelAction, $isRunning, composer, 0);
        composer.endReplaceGroup();
      }
    }
    else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
