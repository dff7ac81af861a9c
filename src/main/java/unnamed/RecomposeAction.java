/*
 * Holds every argument of one composable call so that the call can be run again. invoke casts its
 * first argument to Composer, calls modifier.apply with the stored values and adjusted flags, and
 * returns Unit. All fields are set once in the constructor and never change.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeAction implements Function2 {
  public final ChipModifier modifier;

  public final String label;

  public final Function2 content;

  public final boolean enabled;

  public final boolean selected;

  public final CornerShape shape;

  public final ActionHandler border;

  public final Function2 trailingContent;

  public final ColorPair colors;

  public final ActionHandler interactionSource;

  public final ButtonElevation elevation;

  /**
   * Keeps the change flags of the original call; invoke ORs in bit 0 before updateChangedFlags, so
   * a stored 4 goes in as 5 and a stored 5 stays 5.
   */
  public final int changed;

  public RecomposeAction(final ChipModifier modifier, final String label, final Function2 content, final boolean enabled, final boolean selected, final CornerShape shape, final ActionHandler border, final Function2 trailingContent, final ColorPair colors, final ActionHandler interactionSource, final ButtonElevation elevation, final int changed) {
    this.modifier = modifier;
    this.label = label;
    this.content = content;
    this.enabled = enabled;
    this.selected = selected;
    this.shape = shape;
    this.border = border;
    this.trailingContent = trailingContent;
    this.colors = colors;
    this.interactionSource = interactionSource;
    this.elevation = elevation;
    this.changed = changed;
  }

  @Override
  public final Object invoke(final Object composer, final Object flags) {
    // Sets the lowest bit of the captured flags before passing them through updateChangedFlags. The
    // flags argument supplied by the caller is not used.
    final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
    modifier.apply(label, content, enabled, selected, shape, border, trailingContent, colors, interactionSource, elevation, (Composer) composer, changedFlags);
    return Unit.INSTANCE;
  }
}
