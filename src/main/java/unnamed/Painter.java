/*
 * Base for content that a caller draws into a DrawUtils scope at a given size, alpha and color
 * filter. draw passes alpha and filter changes to the applyAlpha and applyColorFilter hooks only
 * when they differ from the stored values. It then shrinks the drawing area to the requested size,
 * calls drawContent, and restores the area afterwards.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Shader;

import kotlin.jvm.internal.Intrinsics;

public abstract class Painter {
  public float alpha = 1.0F;

  public Shader shader;

  public ColorFilter colorFilter;

  public LayoutDirection layoutDirection = LayoutDirection.Ltr;

  public final void draw(final DrawUtils scope, final long size, final float alpha, final ColorFilter colorFilter) {
    // The stored values act as a cache, so a repeated draw with the same alpha or filter skips the
    // hooks.
    if (this.alpha != alpha) {
      applyAlpha(alpha);
      this.alpha = alpha;
    }
    if (!Intrinsics.areEqual(this.colorFilter, colorFilter)) {
      applyColorFilter(colorFilter);
      this.colorFilter = colorFilter;
    }
    final LayoutDirection layoutDirection = scope.getLayoutDirection();
    if (this.layoutDirection != layoutDirection) {
      this.layoutDirection = layoutDirection;
    }
    // Sizes pack two float bit patterns: width in the high 32 bits, height in the low. With a
    // scope of 100x80 and a size of 60x50, dx is 40 and dy is 30.
    final float scopeWidth = Float.intBitsToFloat((int) (scope.getSize() >> 32));
    final int widthBits = (int) (size >> 32);
    final float dx = scopeWidth - Float.intBitsToFloat(widthBits);
    final float scopeHeight = Float.intBitsToFloat((int) (scope.getSize() & 0xFFFFFFFFL));
    final int heightBits = (int) (size & 0xFFFFFFFFL);
    final float dy = scopeHeight - Float.intBitsToFloat(heightBits);
    // Only the right and bottom edges move in, which leaves the content anchored at the top-left.
    scope.getDrawContext().transform.inset(0.0f, 0.0f, dx, dy);
    // Nothing is drawn at zero or negative alpha, or when either dimension is not positive, but
    // the inset is still undone.
    if (alpha > 0.0f) {
      try {
        if (Float.intBitsToFloat(widthBits) > 0.0f && Float.intBitsToFloat(heightBits) > 0.0f) {
          drawContent(scope);
        }
      } catch (Throwable e) {
        // Undoing the inset before rethrowing keeps the scope's transform balanced for the caller.
        scope.getDrawContext().transform.inset(-0.0f, -0.0f, -dx, -dy);
        throw e;
      }
    }
    scope.getDrawContext().transform.inset(-0.0f, -0.0f, -dx, -dy);
  }

  public abstract void applyAlpha(final float alpha);

  public abstract void applyColorFilter(final ColorFilter colorFilter);

  public abstract void drawContent(final DrawUtils scope);

  public abstract long getIntrinsicSize();
}
