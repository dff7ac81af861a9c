/*
 * Sizing contract: implementers supply center, size and radius; defaults give unbounded max
 * spacing, max width 2, min spacing 16 and size 48x48.
 */
package unnamed;

public interface ComponentSizing {
  default float getMaxSpacing() {
    return Float.MAX_VALUE;
  }

  default float getMaxWidth() {
    return 2.0F;
  }

  default float getMinSpacing() {
    return 16.0F;
  }

  long getCenter();

  default long getDefaultSize() {
    return DpUtil.packSize(48.0F, 48.0F);
  }

  long getSize();

  float getRadius();
}
