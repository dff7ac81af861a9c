/*
 * Serves as a one-argument Kotlin function whose behavior depends on the kind byte, and both
 * branches read the captured AnimationSet. Kind 0 takes a TransitionScope, checks whether it is
 * moving from PreEnter to Visible or from Visible to PostExit, and returns an Animation. Every
 * other kind takes an EnterExitState and wraps a position in a new AnimationValue.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EnterExitTransitionLambda extends Lambda implements Function1 {
  /**
   * Picks the branch of invoke: 0 handles a TransitionScope, and every other value handles an
   * EnterExitState.
   */
  public final byte kind;

  public final AnimationSet transition;

  public EnterExitTransitionLambda(AnimationSet transition, byte kind) {
    // Arity 1 matches the single parameter of Function1.
    super(1);
    this.kind = kind;
    this.transition = transition;
  }

  @Override
  public final Object invoke(final Object value) {
    switch (this.kind) {
      case 0:
        // A ClassCastException follows if kind 0 receives anything but a TransitionScope.
        TransitionScope scope = (TransitionScope)value;
        Animation animation = EnterExitDefaults.NONE;
        if (scope.isTransitioning(EnterExitState.PreEnter, EnterExitState.Visible)) {
          TransitionData enterData = this.transition.enter.data;
        } else if (scope.isTransitioning(EnterExitState.Visible, EnterExitState.PostExit)) {
          TransitionData exitData = this.transition.exit.data;
        }
        return animation;

      default:
        // Ordinals 0 and 1 give ZERO and ordinal 2 gives the origin position. Any other ordinal
        // throws NoWhenBranchMatchedException.
        int ordinal = ((EnterExitState)value).ordinal();
        long position;
        if (ordinal != 0) {
          if (ordinal != 1) {
            if (ordinal != 2) {
              throw new NoWhenBranchMatchedException();
            }
            TransitionData exitData = this.transition.exit.data;
            position = this.transition.origin.position;
          } else {
            TransitionData enterData = this.transition.enter.data;
            TransitionData exitData = this.transition.exit.data;
            position = AnimationValue.ZERO;
          }
        } else {
          TransitionData enterData = this.transition.enter.data;
          position = AnimationValue.ZERO;
        }
        return new AnimationValue(position);
    }
  }
}
