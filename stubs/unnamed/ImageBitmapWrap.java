package unnamed;

import android.graphics.Bitmap;

/** Part of the UI layer that replaces compose-ui: an image from an Android bitmap. */
public final class ImageBitmapWrap {
    public final Bitmap bitmap;

    public ImageBitmapWrap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
