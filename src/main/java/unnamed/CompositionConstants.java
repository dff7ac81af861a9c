/*
 * Exposes a single int constant, zero, set in a static initializer.
 */
package unnamed;

public abstract class CompositionConstants extends CompositionBase {
   public static final int zero;

   static {
      zero = 0;
   }
}
