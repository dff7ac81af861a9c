/*
 * Serves two unrelated roles, chosen by the constructor, because the same fields hold different
 * kinds of objects in each. Built from assets, an executor and a callback, it opens asset file
 * descriptors, reports compressed assets to the callback and posts DelayedCallback work through
 * the executor, and it picks a profile version from the running SDK level. Built from text,
 * density, fonts, style and placeholders, it rebuilds a ParagraphSource in rebuildClient whenever
 * the direction object changes or the cached one is stale. Calling a method of the other role
 * fails with a ClassCastException.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Executor;

public final class AssetStreamLoader {
    public Serializable lastDirection;
    public final Object callback;
    public Object client;
    public boolean debugEnabled;
    public final Object executor;
    public final Object file;
    public final Object keyBytes;
    public Object fontResolver;

    public AssetStreamLoader(AssetManager assets, Executor executor, ResultCallback callback, String fileName, File file) {
        this.debugEnabled = false;
        this.executor = executor;
        this.callback = callback;
        this.client = fileName;
        this.file = file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // SDK S and above get V015_S, levels 28 to 30 get V010_P, and any lower level leaves
            // keyBytes null.
            this.keyBytes = ProfileVersion.V015_S;
        } else {
            switch (Build.VERSION.SDK_INT) {
                case 28:
                case 29:
                case 30:
                    this.keyBytes = ProfileVersion.V010_P;
                    break;
                default:
                    this.keyBytes = null;
                    break;
            }
        }
    }

    public void rebuildClient(LayoutDirection direction) {
        ParagraphSource request = (ParagraphSource) this.client;
        // A rebuild happens when there is no previous result, when direction is a different object
        // (compared by identity) or when the previous result is stale.
        if (request == null || direction != this.lastDirection || request.isStale()) {
            // The new direction is recorded first, so a later call with the same object skips the
            // rebuild.
            this.lastDirection = direction;
            AnnotatedString text = (AnnotatedString) this.executor;
            // The stored style is resolved again against the direction on every rebuild.
            TextStyleSpec style = StyleResolver.resolve((TextStyleSpec) this.callback, direction);
            Density density = (Density) this.keyBytes;
            FontResolver resolver = (FontResolver) this.fontResolver;
            List placeholders = (List) this.file;
            request = new ParagraphSource(text, density, resolver, style, placeholders, this.debugEnabled);
        }
        // When nothing changed, the previous request is stored back as it was.
        this.client = request;
    }

    public FileInputStream loadAsyncFontAsset(AssetManager assets, String name) throws IOException {
        try {
            // openFd cannot open an asset that is stored compressed in the package, and it reports
            // that through a FileNotFoundException.
            return assets.openFd(name).createInputStream();
        } catch (FileNotFoundException ex) {
            String message = ex.getMessage();
            if (message != null && message.contains("compressed")) {
                ((ResultCallback) this.callback).onCompressedAsset();
            }
            // Every FileNotFoundException yields null, whether compressed or not; other
            // IOExceptions reach the caller.
            return null;
        }
    }

    /**
     * The DelayedCallback runs on whatever thread the executor chooses, not on the caller's
     * thread.
     */
    public void notifyCallback(int code, Serializable data) {
        ((Executor) this.executor).execute(new DelayedCallback(this, code, data));
    }

    /**
     * client and lastDirection start null here, so the first rebuildClient always builds.
     */
    public AssetStreamLoader(AnnotatedString text, Density density, FontResolver fontResolver, TextStyleSpec style, List placeholders, boolean flag) {
        this.executor = text;
        this.callback = style;
        this.debugEnabled = flag;
        this.keyBytes = density;
        this.fontResolver = fontResolver;
        this.file = placeholders;
    }
}
