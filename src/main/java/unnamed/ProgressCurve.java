/*
 * A float animation curve given by its duration, value and velocity at a play time. vectorize
 * wraps it in VectorizedFloatAnimationSpec, and valueFromStart evaluates the curve at its own full
 * duration.
 */
package unnamed;

public interface ProgressCurve extends VectorAnimation {
  @Override
  default VectorizedAnimationSpec vectorize(TwoWayConverter valueType) {
    return new VectorizedFloatAnimationSpec(this);
  }

  default float valueFromStart(float start, float end, float startVelocity) {
    return valueAtTime(durationNanos(start, end, startVelocity), start, end, startVelocity);
  }

  long durationNanos(float start, float end, float startVelocity);

  float valueAtTime(long playTimeNanos, float start, float end, float startVelocity);

  float velocityAtTime(long playTimeNanos, float start, float end, float startVelocity);
}
