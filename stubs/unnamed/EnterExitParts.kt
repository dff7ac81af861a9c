// Part of the UI layer that replaces compose-animation's enter and exit transitions (the parts
// EnterExitTransitionLambda reads). This layer shows and hides content at once, so nothing here
// runs an animation; the values say where the content is in each state.

package unnamed

/** Where content is in its enter and exit: about to enter, shown, gone. */
enum class EnterExitState { PreEnter, Visible, PostExit }

/** One step of a transition, from initialState to targetState (compose's Transition.Segment). */
class TransitionScope(@JvmField val initialState: EnterExitState, @JvmField val targetState: EnterExitState) {
    /** Whether this step goes from initial to target. */
    fun isTransitioning(initial: EnterExitState, target: EnterExitState): Boolean =
        initial == initialState && target == targetState
}

/** How long a value takes to reach its target, in ms (compose's FiniteAnimationSpec). */
class Animation(@JvmField val durationMillis: Int)

object EnterExitDefaults {
    /** The animation of a transition that gives none: at once, in this layer. */
    @JvmField
    val NONE = Animation(0)
}

/** What an enter or exit transition does to its content (compose's TransitionData). */
class TransitionData

class EnterTransition(@JvmField val data: TransitionData)

class ExitTransition(@JvmField val data: TransitionData)

/** The position content leaves to (packed IntOffset: x upper 32 bits, y lower). */
class TransitionOrigin(@JvmField val position: Long)

/** An enter and an exit transition, and where the content goes when it has left. */
class AnimationSet(
    @JvmField val enter: EnterTransition,
    @JvmField val exit: ExitTransition,
    @JvmField val origin: TransitionOrigin,
)

/** An offset as an animated value (packed IntOffset: x upper 32 bits, y lower). */
class AnimationValue(@JvmField val packed: Long) {
    companion object {
        /** The offset 0, 0. */
        const val ZERO = 0L
    }
}
