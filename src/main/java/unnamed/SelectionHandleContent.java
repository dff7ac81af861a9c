package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable body of a selection handle: its icon, wrapped in a sized layout node only when a
 * minimum touch-target size is given.
 */
public final class SelectionHandleContent implements Function2 {
  public final long minTouchTargetSize;

  public final boolean isLeft;

  public final UiModifier modifier;

  public final OffsetProvider offsetProvider;

  public SelectionHandleContent(final long minTouchTargetSize, final boolean isLeft, final UiModifier modifier, final OffsetProvider offsetProvider) {
    this.minTouchTargetSize = minTouchTargetSize;
    this.isLeft = isLeft;
    this.modifier = modifier;
    this.offsetProvider = offsetProvider;
  }

  @Override
  public final Object invoke(final Object obj, final Object flags) {
    final Composer composer = (Composer) obj;
    final int dirty = (Integer) flags;
    // The body runs only when shouldExecute returns true, using bit 0 and whether the low two
    // bits equal 2. Otherwise the whole group is skipped.
    if (composer.shouldExecute((dirty & 0x3) != 2, (dirty & 0x1))) {
      final Object empty = Composer.Companion.getEmpty();
      // Both packed halves hold NaN when no size is specified
      if (minTouchTargetSize != 9205357640488583168L) {
        // Sized branch: a layout node constrained to the packed width and height hosts the
        // handle icon.
        composer.startReplaceGroup(3458246);
        final RowArrangement arrangement = isLeft ? Arrangements.start : Arrangements.end;
        final UiModifier sized = SizeSpec.sizeIn(modifier, DpUtil.sizeWidth(minTouchTargetSize), DpUtil.sizeHeight(minTouchTargetSize), 0.0F, 0.0F, 12);
        final RowPolicy policy = BoxUtil.rowPolicy(arrangement, ComposeDefaults.rowTop, composer, 0);
        final int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
        final CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
        final UiModifier materialized = LayoutUtils.materialize(composer, sized);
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
        NodeUpdater.set(composer, policy, ComposeDefaults.setPolicy);
        NodeUpdater.set(composer, locals, ComposeDefaults.setLocals);
        NodeUpdater.set(composer, keyHash, ComposeDefaults.setKeyHash);
        NodeUpdater.flush(composer);
        NodeUpdater.set(composer, materialized, ComposeDefaults.setModifier);
        // The visibility test is remembered and rebuilt only when offsetProvider changes or
        // nothing is stored yet. The two branches build it with different kind bytes.
        final boolean changed = composer.changed(offsetProvider);
        Object visible = composer.rememberedValue();
        if (changed || visible == empty) {
          visible = new HandleVisible(offsetProvider, (byte)0);
          composer.updateRememberedValue(visible);
        }
        SelectionHandle.icon(EmptyModifier.empty, (Function0)visible, isLeft, composer, 6);
        composer.endNode();
        composer.endReplaceGroup();
      }
      else {
        // Unsized branch: the handle icon draws straight into modifier with no wrapper node, so
        // only the replace group is closed.
        composer.startReplaceGroup(4389176);
        final boolean changed = composer.changed(offsetProvider);
        Object visible = composer.rememberedValue();
        if (changed || visible == empty) {
          visible = new HandleVisible(offsetProvider, (byte)1);
          composer.updateRememberedValue(visible);
        }
        SelectionHandle.icon(modifier, (Function0)visible, isLeft, composer, 0);
        composer.endReplaceGroup();
      }
    }
    else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
