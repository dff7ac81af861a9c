package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;

/** Part of the UI layer that replaces compose-foundation's Image: an image leaf shown by an ImageView. */
public final class ImageUtil {
    private ImageUtil() {
    }

    public static void image(ImageBitmapWrap image, UiModifier modifier, Composer composer) {
        ContentHost.emit(composer, null, modifier, new InteropView(InteropView.IMAGE, image.bitmap), null);
    }

    /**
     * An icon: the image in the tint colour (the content colour when the mask's bit 8 leaves the
     * tint to its default, none when 0), its modifier defaulted by bit 4. The description is for
     * accessibility.
     */
    public static void icon(ImageBitmapWrap image, String contentDescription, UiModifier modifier, long tint,
            Composer composer, int changed, int defaults) {
        long color = (defaults & 8) != 0 ? composer.consume(TextUtil.contentColor) : tint;
        Bitmap shown = image.bitmap;
        if (color != 0) {
            shown = image.bitmap.copy(Bitmap.Config.ARGB_8888, true);
            new Canvas(shown).drawColor((int) color, PorterDuff.Mode.SRC_IN);
        }
        ContentHost.emit(composer, null, (defaults & 4) != 0 || modifier == null ? EmptyModifier.empty : modifier,
                new InteropView(InteropView.IMAGE, shown), null);
    }

    /** An image leaf that shows a drawable resource at its own size, drawn once into a bitmap. */
    public static void resource(int id, UiModifier modifier, Composer composer) {
        Object bitmap = composer.rememberedValue();
        if (bitmap == Composer.Companion.getEmpty()) {
            Drawable drawable = composer.consume(AndroidLocals.context).getDrawable(id);
            Bitmap drawn = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, drawn.getWidth(), drawn.getHeight());
            drawable.draw(new Canvas(drawn));
            bitmap = drawn;
            composer.updateRememberedValue(bitmap);
        }
        image(new ImageBitmapWrap((Bitmap) bitmap), modifier, composer);
    }
}
