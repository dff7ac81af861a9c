/*
 * Runs one of many small actions, chosen by kind, behind a single Function1 so that callers can
 * hold any of them as a plain one-argument function. The constructor stores two captured values
 * and the kind byte, and invoke casts first, second and sometimes its argument to the types that
 * branch expects. The branches cover Compose drawing and placement, state updates, font resolution
 * with a shared typeface cache, a configured WebView, WebDAV file operations through a client
 * passed as the argument, and touch dispatch. Side-effect branches return Unit.INSTANCE, and the
 * others return the object they build or find, which can be null on some failure paths. No state
 * is shared between branches except what the captured objects themselves hold.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.ResponseBody;

import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface;

/**
 * One Function1 whose body is chosen by kind. first and second hold that branch's inputs, and each
 * branch casts them to its own types.
 */
public final class MultiLambda implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 28 each have their own case, and every other
     * value, including negative bytes, runs the default branch.
     */
    public final byte kind;
    /**
     * First captured input. Its runtime type must match what the branch for kind casts it to, or
     * invoke throws ClassCastException.
     */
    public final Object first;
    /**
     * Second captured input, cast per branch like first. Branch 17 uses it uncast as the value to
     * observe.
     */
    public final Object second;

    /**
     * The kind byte comes last in the arguments even though it decides how the other two are read,
     * so each call site must pair its values with the kind of the matching branch.
     */
    public MultiLambda(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Some branches ignore arg and work only from first and second. The others cast arg to a
     * Context, MotionEvent, draw or placement scope, DAV client, Boolean or Map. An argument of
     * the wrong type fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                // Same handler call as kind 12, but with an ActionArgs value rather than an
                // ActionRequest.
                ActionHandler self = (ActionHandler) this.first;
                ActionArgs args = (ActionArgs) this.second;
                self.handle(args);
                return Unit.INSTANCE;
            }
            case 1: {
                ViewModelScope self = (ViewModelScope) this.first;
                ScopeParams params = (ScopeParams) this.second;
                // Nothing runs here; the branch only builds and returns a ContinuationFlow over
                // the scope and the wrapped parameters.
                ContinuationParams continuationParams = new ContinuationParams(params, (byte) 0);
                return new ContinuationFlow(self, continuationParams);
            }
            case 2: {
                PositionedView self = (PositionedView) this.first;
                PositionProvider positionProvider = (PositionProvider) this.second;
                // The provider is stored before relayout so that the new layout pass reads it;
                // swapping the two calls would lay out with the old provider.
                self.setPositionProvider(positionProvider);
                self.relayout();
                return new AnchorOffset((byte) 0);
            }
            case 3: {
                ContentHost self = (ContentHost) this.first;
                ViewSource provider = (ViewSource) this.second;
                ViewSource contentSource = (ViewSource) arg;
                // arg is the content source and second is what it is asked to provide from, so the
                // two ViewSource values play different roles.
                self.setContent(contentSource.provide(provider));
                return Unit.INSTANCE;
            }
            case 4: {
                ViewModelState self = (ViewModelState) this.first;
                StateHolder holder = (StateHolder) this.second;
                // The disposable is disposed and the field cleared, and then the continuation is
                // resumed and cleared. Clearing both means a second call finds nulls and neither
                // disposes nor resumes twice.
                Disposable disposable = self.disposable;
                if (disposable != null) {
                    disposable.dispose();
                }
                self.disposable = null;
                PendingContinuation continuation = holder.continuation;
                if (continuation != null) {
                    continuation.resume(Unit.INSTANCE);
                }
                holder.continuation = null;
                return Unit.INSTANCE;
            }
            case 5: {
                NodeBinding self = (NodeBinding) this.first;
                MeasureParams measureParams = (MeasureParams) this.second;
                // A node that is already bound is attached straight to the measure target.
                // Otherwise a new outer action wrapping an inner one is queued on the scope and
                // attached to the owner's root.
                NodeRef existing = self.nodeRef;
                if (existing != null) {
                    NodeRef.attach(existing, measureParams.target);
                } else {
                    LayoutOwner layoutOwner = self.owner;
                    // Without a bound node or an owner there is nothing to attach to, so the
                    // branch reports and returns null rather than a DeferredValue.
                    if (layoutOwner == null) {
                        CoroutineUtils.report("Unreachable");
                        return null;
                    }
                    ActionScope scope = measureParams.scope;
                    // getClass() here only dereferences scope, so a null scope throws
                    // NullPointerException before any action is built.
                    scope.getClass();
                    InnerAction inner = new InnerAction(scope, null);
                    OuterAction outer = new OuterAction(scope, inner);
                    // The outer action is added to scope.actions before it is attached, so the
                    // scope holds it even while the attach call runs.
                    scope.actions.add(outer);
                    NodeRef.attach(layoutOwner.getRoot(), outer);
                }
                return new DeferredValue(self, measureParams, (byte) 0);
            }
            case 6: {
                Placeable layer = (Placeable) this.first;
                LayerParams params = (LayerParams) this.second;
                PlacementContext context = (PlacementContext) arg;
                // The layer is placed at offset 0,0 with the layer block taken from params.
                PlacementContext.drawLayer(context, layer, 0, 0, params.layerBlock, 4);
                return Unit.INSTANCE;
            }
            case 7: {
                PaintSource painter = (PaintSource) this.first;
                FillBrush colorOverride = (FillBrush) this.second;
                ContentDrawer scope = (ContentDrawer) arg;
                // Content is drawn first so the painter, tinted by colorOverride, lands on top of
                // it.
                scope.drawContent();
                DrawUtils.drawPainter(scope, painter, colorOverride, 0.0f, null, 60);
                return Unit.INSTANCE;
            }
            case 8: {
                PainterHolder holder = (PainterHolder) this.first;
                FillBrush brush = (FillBrush) this.second;
                ContentDrawer scope = (ContentDrawer) arg;
                scope.drawContent();
                // Same as kind 7, except the painter is read from holder at draw time, so a later
                // change to holder.painter shows on the next draw.
                DrawUtils.drawPainter(scope, holder.painter, brush, 0.0f, null, 60);
                return Unit.INSTANCE;
            }
            case 9: {
                EventDispatcher self = (EventDispatcher) this.first;
                EventArgs args = (EventArgs) this.second;
                // Forwards the event arguments unchanged to the dispatcher's channel.
                self.channel.send(args);
                return Unit.INSTANCE;
            }
            case 10: {
                ToolbarState state = (ToolbarState) this.first;
                FillBrush brush = (FillBrush) this.second;
                ContentDrawer scope = (ContentDrawer) arg;
                // The content is always drawn; the brush overlay is added only when showTop or
                // showBottom is true. Both are read through getValue at draw time.
                scope.drawContent();
                if (!((Boolean) state.showTop.getValue()).booleanValue() && !((Boolean) state.showBottom.getValue()).booleanValue()) {
                    return Unit.INSTANCE;
                }
                DrawUtils.drawBrush(scope, brush, 0L, 0L, 0.0f, null, 126);
                return Unit.INSTANCE;
            }
            case 11: {
                BrowserState state = (BrowserState) this.first;
                BrowserConfig config = (BrowserConfig) this.second;
                Context context = (Context) arg;
                // Dereferences the Context argument only to fail on null; the WebView itself is
                // built from state.
                context.getClass();
                WebView webView = new WebView(state);
                // The view fills its parent in both directions.
                webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                webView.setBackgroundColor((int) BrowserColors.background);
                // JavaScript follows the state's setting, while DOM storage is always on and file
                // and content URL access are always off.
                webView.getSettings().setJavaScriptEnabled(state.isJsEnabled());
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setAllowFileAccess(false);
                webView.getSettings().setAllowContentAccess(false);
                // Pinch zoom stays available while the on-screen zoom buttons are hidden.
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);
                // Wide viewport with overview mode lays pages out at their declared width and then
                // zooms out to fit the view.
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                // Media will not autoplay without a user gesture, and geolocation requests are
                // turned off for this view.
                webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
                webView.getSettings().setSupportMultipleWindows(false);
                webView.getSettings().setGeolocationEnabled(false);
                // The profile is read once for the user agent choice and again before the script
                // step, so both checks see the value current at that moment.
                BrowserMode profile = state.getProfile();
                profile.getClass();
                // Only profiles other than NORMAL replace the default user agent with a fixed
                // string.
                if (profile != BrowserMode.NORMAL) {
                    webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36");
                }
                CookieManager cookieManager = CookieManager.getInstance();
                // Third-party cookies are refused for this WebView only; the CookieManager
                // instance itself is shared by the whole process.
                cookieManager.setAcceptThirdPartyCookies(webView, false);
                BrowserMode scriptProfile = state.getProfile();
                scriptProfile.getClass();
                // The script is injected only when the profile is not NORMAL and the WebView
                // reports document-start script support; otherwise setup continues without it.
                if (scriptProfile != BrowserMode.NORMAL && WebViewFeatures.isSupported("DOCUMENT_START_SCRIPT")) {
                    // Hides the WebRTC APIs from every page before its own scripts run
                    String script = "(function(){try{['RTCPeerConnection','webkitRTCPeerConnection','RTCDataChannel','RTCSessionDescription'].forEach(function(n){try{Object.defineProperty(window,n,{value:undefined,writable:false,configurable:false});}catch(e){}});}catch(e){}})();";
                    // An origin rule of "*" applies the script to every page the view loads.
                    Set origins = SetsKt.setOf("*");
                    if (!WebViewFeatures.apiCheck.isAvailable()) {
                        ErrorReporter.warn("This method is not supported by the current version of the framework and the current WebView APK");
                        // If the document-start feature is reported but this API check fails, the
                        // whole factory returns null. In that case no clients are attached and
                        // state.webView is not set.
                        return null;
                    }
                    // The script is registered through the support library boundary, which wraps
                    // this WebView; the returned handler is only cast and then dropped.
                    ReflectionUtils.castTo(ScriptHandlerBoundaryInterface.class,
                            WebViewGlue.factory.createWebView(webView)
                                    .addDocumentStartJavaScript(script, (String[]) origins.toArray(new String[0])));
                }
                // The view client and chrome client both get the config, the view client also gets
                // state, and the download listener gets only state.
                webView.setWebViewClient(new BrowserViewClient(config, state));
                webView.setWebChromeClient(new BrowserChromeClient(config));
                webView.setDownloadListener(new DownloadHandler(state));
                // The view is published to state only after its clients and listener are
                // attached, so holders never see a half-configured view.
                state.webView = webView;
                return webView;
            }
            case 12: {
                ActionHandler self = (ActionHandler) this.first;
                ActionRequest request = (ActionRequest) this.second;
                self.handle(request);
                return Unit.INSTANCE;
            }
            case 13: {
                // Resolves a font for params. A FontCollection source is matched by weight and
                // style against its entries and loaded through a shared cache. Every other source
                // type, and any collection path that yields null, goes to the fallback that loads
                // a local or remote typeface directly.
                FontLoadContext fontContext = (FontLoadContext) this.first;
                FontParams params = (FontParams) this.second;
                Function1 callback = (Function1) arg;
                FontLoader loader = fontContext.loader;
                PlatformFontLoader platformLoader = fontContext.platformLoader;
                Function1 fontCache = fontContext.cache;
                Object resolved;
                FontFamilySpec source = params.source;
                // Non-collection sources leave resolved null here and are handled after the
                // collection block.
                if (!(source instanceof FontCollection)) {
                    resolved = null;
                } else {
                    List fonts = ((FontCollection) source).fonts;
                    TextWeight targetWeight = params.weight;
                    int style = params.style;
                    ArrayList bestMatches = new ArrayList(fonts.size());
                    Iterator candidateIterator = fonts.iterator();
                    while (candidateIterator.hasNext()) {
                        Object candidate = candidateIterator.next();
                        // First pass keeps only entries whose weight equals the target exactly,
                        // and only when style is 0.
                        if (Intrinsics.areEqual(((FontEntry) candidate).fontWeight, targetWeight) && style == 0) {
                            bestMatches.add(candidate);
                        }
                    }
                    if (bestMatches.isEmpty()) {
                        // With no exact match, relaxed keeps every entry when style is 0 and no
                        // entry otherwise. An empty result leaves fonts as it was, so the weight
                        // search below still has candidates.
                        ArrayList relaxed = new ArrayList(fonts.size());
                        Iterator relaxedIterator = fonts.iterator();
                        while (relaxedIterator.hasNext()) {
                            Object relaxedCandidate = relaxedIterator.next();
                            ((FontEntry) relaxedCandidate).getClass();
                            if (style == 0) {
                                relaxed.add(relaxedCandidate);
                            }
                        }
                        if (!relaxed.isEmpty()) {
                            fonts = relaxed;
                        }
                        // The target's position relative to NORMAL and BOLD picks one of three
                        // searches: below NORMAL, above BOLD, or the range in between.
                        int comparison = targetWeight.compareTo(TextWeight.NORMAL);
                        int target = targetWeight.value;
                        if (comparison < 0) {
                            // Lighter than normal: prefer the closest lighter weight
                            TextWeight closestBelow = null;
                            TextWeight closestAbove = null;
                            Iterator search = fonts.iterator();
                            while (true) {
                                if (!search.hasNext()) {
                                    break;
                                }
                                Object item = search.next();
                                FontEntry entry = (FontEntry) item;
                                TextWeight weight = entry.fontWeight;
                                int value = weight.value;
                                // Each search loop tracks the heaviest weight below the target and
                                // the lightest above it, and stops early on an exact match,
                                // setting both to it. With entries of 300 and 700 and a target of
                                // 500, closestBelow ends at 300 and closestAbove at 700.
                                if (Intrinsics.compare(value, target) < 0) {
                                    if (closestBelow == null || Intrinsics.compare(value, closestBelow.value) > 0) {
                                        closestBelow = weight;
                                    }
                                } else if (Intrinsics.compare(value, target) <= 0) {
                                    closestBelow = weight;
                                    closestAbove = weight;
                                    break;
                                } else if (closestAbove == null || Intrinsics.compare(value, closestAbove.value) < 0) {
                                    closestAbove = weight;
                                }
                            }
                            // A light target prefers the nearest lighter weight and falls back to
                            // the nearest heavier one. With 300 and 700 against 500 that picks
                            // 300.
                            TextWeight chosen = closestBelow == null ? closestAbove : closestBelow;
                            // Every entry with the chosen weight is kept, so several styles of one
                            // weight can all match. Only the first of them is loaded below.
                            ArrayList matches = new ArrayList(fonts.size());
                            Iterator filter = fonts.iterator();
                            while (filter.hasNext()) {
                                Object font = filter.next();
                                if (Intrinsics.areEqual(((FontEntry) font).fontWeight, chosen)) {
                                    matches.add(font);
                                }
                            }
                            bestMatches = matches;
                        } else {
                            TextWeight boldWeight = TextWeight.BOLD;
                            if (targetWeight.compareTo(boldWeight) > 0) {
                                // Heavier than the upper bound: prefer the closest heavier weight
                                TextWeight closestBelow = null;
                                TextWeight closestAbove = null;
                                Iterator search = fonts.iterator();
                                while (true) {
                                    if (!search.hasNext()) {
                                        break;
                                    }
                                    Object item = search.next();
                                    FontEntry entry = (FontEntry) item;
                                    TextWeight weight = entry.fontWeight;
                                    int value = weight.value;
                                    if (Intrinsics.compare(value, target) < 0) {
                                        if (closestBelow == null || Intrinsics.compare(value, closestBelow.value) > 0) {
                                            closestBelow = weight;
                                        }
                                    } else if (Intrinsics.compare(value, target) <= 0) {
                                        closestBelow = weight;
                                        closestAbove = weight;
                                        break;
                                    } else if (closestAbove == null || Intrinsics.compare(value, closestAbove.value) < 0) {
                                        closestAbove = weight;
                                    }
                                }
                                // A heavy target prefers the nearest heavier weight and falls back
                                // to the nearest lighter one. With 300 and 700 against 500 that
                                // picks 700.
                                TextWeight chosen = closestAbove != null ? closestAbove : closestBelow;
                                ArrayList matches = new ArrayList(fonts.size());
                                Iterator filter = fonts.iterator();
                                while (filter.hasNext()) {
                                    Object font = filter.next();
                                    if (Intrinsics.areEqual(((FontEntry) font).fontWeight, chosen)) {
                                        matches.add(font);
                                    }
                                }
                                bestMatches = matches;
                            } else {
                                TextWeight closestBelow = null;
                                TextWeight closestAbove = null;
                                Iterator search = fonts.iterator();
                                while (true) {
                                    if (!search.hasNext()) {
                                        break;
                                    }
                                    Object item = search.next();
                                    FontEntry entry = (FontEntry) item;
                                    TextWeight weight = entry.fontWeight;
                                    // In the middle range, only entries no heavier than BOLD are
                                    // considered at first, and the nearest heavier one among them
                                    // is preferred.
                                    if (Intrinsics.compare(weight.value, boldWeight.value) <= 0) {
                                        int value = weight.value;
                                        if (Intrinsics.compare(value, target) < 0) {
                                            if (closestBelow == null || Intrinsics.compare(value, closestBelow.value) > 0) {
                                                closestBelow = weight;
                                            }
                                        } else if (Intrinsics.compare(value, target) <= 0) {
                                            closestBelow = weight;
                                            closestAbove = weight;
                                            break;
                                        } else if (closestAbove == null || Intrinsics.compare(value, closestAbove.value) < 0) {
                                            closestAbove = weight;
                                        }
                                    }
                                }
                                TextWeight chosen = closestAbove != null ? closestAbove : closestBelow;
                                ArrayList matches = new ArrayList(fonts.size());
                                Iterator filter = fonts.iterator();
                                while (filter.hasNext()) {
                                    Object font = filter.next();
                                    if (Intrinsics.areEqual(((FontEntry) font).fontWeight, chosen)) {
                                        matches.add(font);
                                    }
                                }
                                bestMatches = matches;
                                // If no entry is at or below BOLD, the search repeats over entries
                                // at or above BOLD with the same preference, so a collection of
                                // only heavy weights still yields a match.
                                if (bestMatches.isEmpty()) {
                                    TextWeight lowerBound = TextWeight.BOLD;
                                    TextWeight retryBelow = null;
                                    TextWeight retryAbove = null;
                                    Iterator retrySearch = fonts.iterator();
                                    while (true) {
                                        if (!retrySearch.hasNext()) {
                                            break;
                                        }
                                        Object retryItem = retrySearch.next();
                                        FontEntry retryEntry = (FontEntry) retryItem;
                                        TextWeight retryWeight = retryEntry.fontWeight;
                                        boolean hasLowerBound = lowerBound != null;
                                        // Entries lighter than the lower bound are skipped; the
                                        // empty branch is the skip.
                                        if (hasLowerBound && Intrinsics.compare(retryWeight.value, lowerBound.value) < 0) {
                                        } else {
                                            int retryValue = retryWeight.value;
                                            if (Intrinsics.compare(retryValue, target) < 0) {
                                                if (retryBelow == null || Intrinsics.compare(retryValue, retryBelow.value) > 0) {
                                                    retryBelow = retryWeight;
                                                }
                                            } else if (Intrinsics.compare(retryValue, target) <= 0) {
                                                retryBelow = retryWeight;
                                                retryAbove = retryWeight;
                                                break;
                                            } else if (retryAbove == null || Intrinsics.compare(retryValue, retryAbove.value) < 0) {
                                                retryAbove = retryWeight;
                                            }
                                        }
                                    }
                                    TextWeight retryChosen = retryAbove != null ? retryAbove : retryBelow;
                                    ArrayList retryMatches = new ArrayList(fonts.size());
                                    Iterator retryFilter = fonts.iterator();
                                    while (retryFilter.hasNext()) {
                                        Object retryFont = retryFilter.next();
                                        if (Intrinsics.areEqual(((FontEntry) retryFont).fontWeight, retryChosen)) {
                                            retryMatches.add(retryFont);
                                        }
                                    }
                                    bestMatches = retryMatches;
                                }
                            }
                        }
                    }
                    TypefaceCacheHolder caches = loader.holder;
                    Pair loaded;
                    // Only the first matching entry is loaded. An empty match list goes straight
                    // to the fontCache function.
                    if (bestMatches.size() > 0) {
                        FontEntry chosenEntry = (FontEntry) bestMatches.get(0);
                        chosenEntry.getClass();
                        TypefaceCache cache = (TypefaceCache) caches.typefaces;
                        Object data = null;
                        // A cached entry may hold null for a font that failed to load before
                        boolean cached = false;
                        // The memory slot is checked first and the disk store second, under the
                        // lock on the typeface cache. A hit in either sets cached, even when the
                        // stored value is null.
                        synchronized (cache) {
                            CacheKey key = new CacheKey(chosenEntry);
                            MemoryCache slot = (MemoryCache) caches.slot;
                            CacheValue cacheValue = (CacheValue) slot.get(key);
                            if (cacheValue == null) {
                                DiskCache disk = (DiskCache) caches.disk;
                                cacheValue = (CacheValue) disk.get(key);
                            }
                            if (cacheValue != null) {
                                data = cacheValue.value;
                                cached = true;
                            }
                        }
                        // The platform load runs outside the lock, and any exception it throws is
                        // treated the same as a null result.
                        if (!cached) {
                            try {
                                data = platformLoader.load(chosenEntry);
                            } catch (Exception e) {
                                data = null;
                            }
                            caches.getClass();
                            CacheKey key = new CacheKey(chosenEntry);
                            TypefaceCache cache2 = (TypefaceCache) caches.typefaces;
                            synchronized (cache2) {
                                // A loaded font goes into the memory slot. A failure is recorded
                                // as a null value in the disk store, so later calls for the same
                                // entry hit it as cached and skip the platform load.
                                if (data != null) {
                                    MemoryCache memory = (MemoryCache) caches.slot;
                                    memory.put(key, new CacheValue(data));
                                } else {
                                    DiskCache disk = (DiskCache) caches.disk;
                                    disk.put(key, new CacheValue(null));
                                }
                            }
                        }
                        // A null from the cache or the loader falls back to the font produced by
                        // fontCache for these params, and that result is built into the payload
                        // the same way.
                        Object fontData = data != null ? data : fontCache.invoke(params);
                        Object payload = TypefaceCache.buildFont(params.context, fontData, chosenEntry, params.weight, params.style);
                        // The first half of the pair is the list of remaining fonts for
                        // asynchronous loading, and the second is the result to show now.
                        loaded = new Pair(null, payload);
                    } else {
                        loaded = new Pair(null, fontCache.invoke(params));
                    }
                    List remaining = (List) loaded.getFirst();
                    Object firstPayload = loaded.getSecond();
                    if (remaining == null) {
                        resolved = new FontSuccess(firstPayload, true);
                    } else {
                        // A remaining list starts a background resolver on the loader's scope, and
                        // a FontLoading wrapping that resolver is returned at once.
                        AsyncFontLoader resolver = new AsyncFontLoader(remaining, firstPayload, params, loader.holder, callback, platformLoader);
                        ActivityHelper.launch(loader.scope, null, new ResolveTask(resolver, null, (byte) 2), 1);
                        resolved = new FontLoading(resolver);
                    }
                }
                if (resolved == null) {
                    FontFamilySpec localSource = params.source;
                    int localStyle = params.style;
                    TextWeight localWeight = params.weight;
                    // A null source or a FontLocal loads a typeface with no data, and a FontRemote
                    // loads from its data. Any other type reports the failure and returns null.
                    boolean isLocal = localSource == null || localSource instanceof FontLocal;
                    if (isLocal) {
                        Typeface localTf = TypefaceCache.loadTypeface(null, localWeight, localStyle);
                        resolved = new FontSuccess(localTf, true);
                    } else if (!(localSource instanceof FontRemote)) {
                        resolved = null;
                    } else {
                        Typeface remoteTf = TypefaceCache.loadTypeface(((FontRemote) localSource).data, localWeight, localStyle);
                        resolved = new FontSuccess(remoteTf, true);
                    }
                    if (resolved == null) {
                        CoroutineUtils.report("Could not load font");
                        resolved = null;
                    }
                }
                return resolved;
            }
            case 14: {
                HandlerHolder holder = (HandlerHolder) this.first;
                Runnable runnable = (Runnable) this.second;
                // Cancels any pending posts of this exact runnable on the holder's handler; a
                // runnable that is not queued is left as it was.
                holder.handler.removeCallbacks(runnable);
                return Unit.INSTANCE;
            }
            case 15: {
                PaintSource painter = (PaintSource) this.first;
                AudioState audioState = (AudioState) this.second;
                ContentDrawer scope = (ContentDrawer) arg;
                scope.drawContent();
                // The tint comes from the color State at draw time, so the painter follows the
                // current color on each redraw. The getClass() call fails fast on a null State.
                State colorFlow = audioState.colorFlow;
                colorFlow.getClass();
                long tint = ((ColorValue) colorFlow.getValue()).value;
                SolidColor tinted = new SolidColor(tint);
                DrawUtils.drawPainter(scope, painter, tinted, 0.0f, null, 60);
                return Unit.INSTANCE;
            }
            case 16: {
                SaveState self = (SaveState) this.first;
                SaveRequest request = (SaveRequest) this.second;
                // The save is requested before saving is set to true, and the returned
                // DeferredValue of kind 1 carries the same state and request.
                self.saver.save(request);
                self.saving.setValue(Boolean.TRUE);
                return new DeferredValue(self, request, (byte) 1);
            }
            case 17: {
                ObserverHolder holder = (ObserverHolder) this.first;
                Object finalValue = this.second;
                // Registers the captured value with the observers and returns a DeferredValue of
                // kind 2 over the same pair.
                holder.observers.observe(finalValue);
                return new DeferredValue(holder, finalValue, (byte) 2);
            }
            case 18: {
                ViewFactory factory = (ViewFactory) this.first;
                ViewParams params = (ViewParams) this.second;
                Map rawInfo = (Map) arg;
                // The Map argument becomes the holder's raw info together with the captured
                // factory and params.
                return new ObserverHolder(factory, rawInfo, params);
            }
            case 19: {
                SnapshotStateList selected = (SnapshotStateList) this.first;
                Contact contact = (Contact) this.second;
                boolean checked = (Boolean) arg;
                // The fingerprint is the selection key. add appends without checking for an
                // existing entry, and remove drops a single occurrence.
                String fingerprint = contact.fingerprint;
                // Entries are keyed by contact fingerprint, as everywhere the selection is read.
                if (checked) {
                    selected.add(fingerprint);
                } else {
                    selected.remove(fingerprint);
                }
                return Unit.INSTANCE;
            }
            case 20: {
                FileEntry source = (FileEntry) this.first;
                State newParent = (MutableState) this.second;
                DavClient client = (DavClient) arg;
                client.getClass();
                String path = source.path;
                String name = source.name;
                // Moves the entry under the folder held in newParent. For parent "docs" and name
                // "a.txt" the target is "docs/a.txt", and an empty parent gives the bare name
                // "a.txt".
                String destParent = (String) newParent.getValue();
                int destLen = destParent.length();
                String target = name;
                if (destLen != 0) {
                    target = (String) newParent.getValue() + "/" + name;
                }
                client.rename(path, target);
                return Unit.INSTANCE;
            }
            case 21: {
                FileEntry source = (FileEntry) this.first;
                String newName = (String) this.second;
                DavClient client = (DavClient) arg;
                client.getClass();
                String path = source.path;
                // The new name stays in the entry's folder, for a directory as for a file; at the top
                // level the bare name is the target.
                String parentPath = ErrorFormatter.parentOf(path);
                if (parentPath.length() != 0) {
                    newName = parentPath + "/" + newName;
                }
                // For a top-level entry the target is the bare new name. Otherwise the new name is
                // joined to the entry's parent path with a slash.
                client.rename(path, newName);
                return Unit.INSTANCE;
            }
            case 22: {
                String name = (String) this.first;
                State newParent = (MutableState) this.second;
                DavClient client = (DavClient) arg;
                client.getClass();
                // The folder path is built the same way as in the move branch: parent "docs" and
                // name "new" give "docs/new", and an empty parent gives "new".
                int newParentLen = ((String) newParent.getValue()).length();
                String target = name;
                if (newParentLen != 0) {
                    target = (String) newParent.getValue() + "/" + name;
                }
                Request.Builder builder = new Request.Builder();
                builder.url(client.toUrl(target));
                // MKCOL asks the server to create a collection, and 201 is passed as the accepted
                // status. No body is sent.
                builder.method("MKCOL", null);
                DavResponse response = client.execute(builder, SetsKt.setOf(201));
                // Only the status matters here, so the body is never read and the response is
                // closed as soon as execute returns.
                response.close();
                return Unit.INSTANCE;
            }
            case 23: {
                FileEntry source = (FileEntry) this.first;
                File dest = (File) this.second;
                DavClient client = (DavClient) arg;
                String path = source.path;
                client.getClass();
                Request.Builder builder = new Request.Builder();
                builder.url(client.toUrl(path));
                builder.method("GET", null);
                // The GET accepts status 200. The body is then streamed into dest with an
                // 8192-byte buffer rather than read whole into memory.
                DavResponse response = client.execute(builder, SetsKt.setOf(200));
                // Each resource is closed on success, or closed with the failure as cause
                try {
                    // FileOutputStream truncates an existing file at dest, so a failed transfer
                    // leaves it partial or empty.
                    FileOutputStream stream = new FileOutputStream(dest);
                    try {
                        ResponseBody body = response.body;
                        body.getClass();
                        // The input stream is opened from the body source and closed in the inner
                        // block, before the file stream and the response are closed.
                        InputStream input = body.source().inputStream();
                        try {
                            ByteStreamsKt.copyTo(input, stream, 8192);
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(input, e);
                            throw e;
                        }
                        input.close();
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(stream, e);
                        throw e;
                    }
                    stream.close();
                } catch (Throwable e) {
                    CloseableKt.closeFinally(response, e);
                    // Closing with closeFinally keeps the original throwable and attaches any
                    // close failure to it. sneakyThrow then rethrows it unchanged, even when it is
                    // checked.
                    throw sneakyThrow(e);
                }
                response.close();
                return Unit.INSTANCE;
            }
            case 24: {
                CacheHolder holder = (CacheHolder) this.first;
                State selection = (MutableState) this.second;
                DavClient client = (DavClient) arg;
                SelectedDirectory selected = (SelectedDirectory) selection.getValue();
                client.getClass();
                // The cached deposit name is read before listing, so a change to the holder during
                // the network calls does not affect this run.
                String cachedDeposit = (String) holder.slot;
                // Only directories from the listing for an empty path are searched; plain files
                // are dropped first.
                Iterable files = client.list("");
                ArrayList directories = new ArrayList();
                for (Object file : files) {
                    if (((FileEntry) file).directory) {
                        directories.add(file);
                    }
                }
                // A selected directory is looked for first among these directories, and then under
                // "MISSIONS" if a folder by that name is listed. A match returns its path plus
                // "/Preuves".
                if (selected != null) {
                    String deptPath = selected.path;
                    FileEntry match = PathResolver.find(directories, deptPath);
                    if (match == null) {
                        FileEntry missions = null;
                        for (int index = 0; index < directories.size(); index++) {
                            FileEntry entry = (FileEntry) directories.get(index);
                            // Names are compared exactly, so only a folder named "MISSIONS" in
                            // that case is entered.
                            if (entry.name.equals("MISSIONS")) {
                                missions = entry;
                                break;
                            }
                        }
                        if (missions != null) {
                            Iterable subItems = client.list("MISSIONS");
                            ArrayList missionDirectories = new ArrayList();
                            for (Object subItem : subItems) {
                                if (((FileEntry) subItem).directory) {
                                    missionDirectories.add(subItem);
                                }
                            }
                            match = PathResolver.find(missionDirectories, deptPath);
                        } else {
                            match = null;
                        }
                    }
                    if (match != null) {
                        return match.path.concat("/Preuves");
                    }
                }
                // Without a selection match, the cached deposit name is looked up the same way,
                // first at this level and then under "AGENTS".
                FileEntry deposit = PathResolver.find(directories, cachedDeposit);
                if (deposit == null) {
                    FileEntry agentsDir = null;
                    for (int index = 0; index < directories.size(); index++) {
                        FileEntry entry = (FileEntry) directories.get(index);
                        if (entry.name.equals("AGENTS")) {
                            agentsDir = entry;
                            break;
                        }
                    }
                    if (agentsDir != null) {
                        Iterable agents = client.list("AGENTS");
                        ArrayList agentDirectories = new ArrayList();
                        for (Object agent : agents) {
                            if (((FileEntry) agent).directory) {
                                agentDirectories.add(agent);
                            }
                        }
                        deposit = PathResolver.find(agentDirectories, cachedDeposit);
                    }
                }
                if (deposit == null) {
                    // If neither lookup finds a directory, the fixed path "COMMUN/Dépôt" is
                    // returned without "/Preuves" added.
                    return "COMMUN/Dépôt";
                }
                return deposit.path.concat("/Preuves");
            }
            case 25: {
                ObserverList observerList = (ObserverList) this.first;
                EventItem newItem = (EventItem) this.second;
                // Each call appends a new entry pairing the argument with the captured item;
                // existing entries are never replaced.
                ObserverEntry entry = new ObserverEntry(arg, newItem);
                observerList.observers.add(entry);
                return Unit.INSTANCE;
            }
            case 26: {
                PointerHandler renderer = (PointerHandler) this.first;
                Placeable layer = (Placeable) this.second;
                PlacementContext context = (PlacementContext) arg;
                // The offset is read from the provider at placement time. Its high 32 bits hold x
                // and its low 32 bits hold y, so a packed 0x0000000A00000014 gives x 10 and y 20.
                // The int cast keeps a negative y.
                PackedValue offsetPacked = (PackedValue) renderer.offsetProvider.invoke(context);
                long offset = offsetPacked.packed;
                // With clip set, the layer is placed through drawLayerAt. Otherwise it goes
                // through drawLayer with no layer block.
                if (renderer.clip) {
                    int offX = (int) (offset >> 32);
                    int offY = (int) (offset & 0xFFFFFFFFL);
                    PlacementContext.drawLayerAt(context, layer, offX, offY);
                } else {
                    int offX = (int) (offset >> 32);
                    int offY = (int) (offset & 0xFFFFFFFFL);
                    PlacementContext.drawLayer(context, layer, offX, offY, null, 12);
                }
                return Unit.INSTANCE;
            }
            case 27: {
                BorderState borderState = (BorderState) this.first;
                Placeable border = (Placeable) this.second;
                PlacementContext context = (PlacementContext) arg;
                // Stroke width and radius are converted from dp to pixels on each call, so a
                // density change applies on the next placement.
                boolean rounded = borderState.rounded;
                float stroke = borderState.width;
                if (rounded) {
                    PlacementContext.drawRounded(context, border, context.toPx(stroke), context.toPx(borderState.radius));
                } else {
                    PlacementContext.drawBordered(context, border, context.toPx(stroke), context.toPx(borderState.radius));
                }
                return Unit.INSTANCE;
            }
            case 28: {
                NodeRef manager = (NodeRef) this.first;
                TouchHandler touchHandler = (TouchHandler) this.second;
                MotionEvent event = (MotionEvent) arg;
                int action = event.getActionMasked();
                // ACTION_DOWN decides dispatch for the whole gesture from the callback result.
                // Later events are only forwarded, and their result does not change the state.
                if (action == MotionEvent.ACTION_DOWN) {
                    // The callback is fetched from the handler on every event rather than held, so
                    // a replaced callback takes effect from the next event.
                    TouchCallback callback = (TouchCallback) touchHandler.callback();
                    boolean isHandled = ((Boolean) callback.invoke(event)).booleanValue();
                    manager.state = isHandled ? DispatchState.Dispatching : DispatchState.NotDispatching;
                } else {
                    TouchCallback callback = (TouchCallback) touchHandler.callback();
                    callback.invoke(event);
                }
                return Unit.INSTANCE;
            }
            default: {
                State radioColor = (State) this.first;
                State dotRadius = (State) this.second;
                // The default branch draws the indicator. The ring uses radioColor with a 2 dp
                // stroke at half of IndicatorDefaults.SIZE, and dotRadius adds the second line.
                DrawUtils scope = (DrawUtils) arg;
                float strokeWidth = scope.toPx(2.0f);
                long ringColor = ((ColorValue) radioColor.getValue()).value;
                float ringRadius = scope.toPx(IndicatorDefaults.SIZE / 2.0f);
                // The line sits half a stroke inside the ring radius so its edge lines up with
                // that radius. For example, if toPx(2) is 4, the line is drawn 2 px in.
                float halfStroke = strokeWidth / 2.0f;
                StrokeStyle ringStroke = new StrokeStyle(strokeWidth, 0.0f, 0, 0, 30);
                DrawUtils.drawLine(scope, ringColor, ringRadius - halfStroke, 0L, ringStroke, 108);
                float dotRadiusDp = ((DpValue) dotRadius.getValue()).value;
                // The second line is drawn only for a positive value in dotRadius.
                if (DpValue.compare(dotRadiusDp, 0.0f) > 0) {
                    long dotColor = ((ColorValue) radioColor.getValue()).value;
                    // The dot's radius is also reduced by half a stroke. With dotRadius converting
                    // to 6 px and toPx(2) giving 4, it is drawn at 4 px.
                    float dotRadiusPx = scope.toPx(((DpValue) dotRadius.getValue()).value) - halfStroke;
                    DrawUtils.drawLine(scope, dotColor, dotRadiusPx, 0L, FillStyle.SOLID, 108);
                }
                return Unit.INSTANCE;
            }
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
