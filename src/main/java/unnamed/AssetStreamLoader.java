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

/**
 * The two constructors fill the same fields with different types. rebuildClient casts them to the
 * second constructor's types, so it works only on instances built that way.
 */
public final class AssetStreamLoader {
    public Serializable lastDensity;
    public final Object callback;
    public Object client;
    public boolean debugEnabled;
    public final Object executor;
    public final Object file;
    public final Object keyBytes;
    public Object keySpec;

    public AssetStreamLoader(AssetManager assets, Executor executor, ResultCallback callback, String fileName, File file) {
        this.debugEnabled = false;
        this.executor = executor;
        this.callback = callback;
        this.client = fileName;
        this.file = file;
        // SDK 31 and above gets one table and SDK 28 to 30 another. Below 28, keyBytes stays null.
        if (Build.VERSION.SDK_INT >= 31) {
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

    public void rebuildClient(LayoutDirection density) {
        ParagraphSource request = (ParagraphSource) this.client;
        // A rebuild happens when there is no previous result, when density is a different object
        // (compared by identity) or when the previous result is stale.
        if (request == null || density != ((LayoutDirection) this.lastDensity) || request.isStale()) {
            this.lastDensity = density;
            AnnotatedString text = (AnnotatedString) this.executor;
            TextStyleSpec direction = StyleResolver.resolve((TextStyleSpec) this.callback, density);
            Density config = (Density) this.keyBytes;
            FontResolver resolver = (FontResolver) this.keySpec;
            List list = (List) this.file;
            boolean z = this.debugEnabled;
            request = new ParagraphSource(text, config, resolver, direction, list, z);
        }
        this.client = request;
    }

    /**
     * Returns null when the asset is missing. Other IOExceptions propagate.
     */
    public FileInputStream loadAsyncFontAsset(AssetManager assets, String name) throws IOException {
        try {
            return assets.openFd(name).createInputStream();
        } catch (FileNotFoundException ex) {
            String message = ex.getMessage();
            // openFd cannot open compressed assets. That case is reported to the callback before
            // returning null.
            if (message != null && message.contains("compressed")) {
                ((ResultCallback) this.callback).onCompressedAsset();
            }
            return null;
        }
    }

    /**
     * The callback runs on the executor, not on the calling thread.
     */
    public void notifyCallback(int i, Serializable serializable) {
        ((Executor) this.executor).execute(new DelayedCallback(this, i, serializable));
    }

    public AssetStreamLoader(AnnotatedString text, Density coroutineContext, FontResolver intrinsicSize, TextStyleSpec layoutDirection, List resolver, boolean cancellationSignal) {
        this.executor = text;
        this.callback = layoutDirection;
        this.debugEnabled = cancellationSignal;
        this.keyBytes = coroutineContext;
        this.keySpec = intrinsicSize;
        this.file = resolver;
    }
}
