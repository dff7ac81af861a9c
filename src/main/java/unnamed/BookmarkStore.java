/*
 * Keeps a per-mode list of bookmarks as title/url pairs in a JSON file under the app's files
 * folder. loadBookmarks seeds the file with the mode's defaults on first use, and it falls back to
 * those defaults when the file can't be read or parsed. containsUrl scans the loaded list, and
 * saveBookmarks rewrites the whole file.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BookmarkStore {
    public final BrowserMode mode;
    public final File favoritesFile;

    public BookmarkStore(BrowserState context, BrowserMode mode) {
        context.getClass();
        mode.getClass();
        this.mode = mode;
        // Each mode gets its own folder named from its prefGroup, so modes never share a bookmarks
        // file.
        File dir = new File(context.getFilesDir(), "navigateur/".concat(mode.prefGroup));
        dir.mkdirs();
        this.favoritesFile = new File(dir, "favoris.json");
    }

    /**
     * Reads the file on every call and matches url exactly against the second element of each
     * pair; titles are ignored.
     */
    public final boolean containsUrl(String url) {
        url.getClass();
        List bookmarks = this.loadBookmarks();
        if (bookmarks.isEmpty()) {
            return false;
        }

        Iterator iterator = bookmarks.iterator();

        while(iterator.hasNext()) {
            if (Intrinsics.areEqual(((Pair)iterator.next()).getSecond(), url)) {
                return true;
            }
        }

        return false;
    }

    public final void saveBookmarks(List bookmarks) {
        try {
            // Writes each pair as an object with "titre" and "url" keys, in list order, replacing
            // the previous content.
            ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(bookmarks, 10));
            for (Pair bookmark : (List<Pair>)bookmarks) {
                items.add(new JSONObject().put("titre", bookmark.getFirst()).put("url", bookmark.getSecond()));
            }

            String json = new JSONArray(items).toString();
            json.getClass();
            FilesKt.writeText(this.favoritesFile, json, Charsets.UTF_8);
        } catch (JSONException e) {
            // JSONException is checked; it is thrown on unchanged rather than wrapped.
            throw rethrowUnchecked(e);
        }
    }

    public final List loadBookmarks() {
        File file = this.favoritesFile;
        if (!file.exists()) {
            this.saveBookmarks(this.mode.defaultBookmarks());
        }

        try {
            // Any read or parse failure, including an element that is not an object, returns the
            // defaults without rewriting the file.
            JSONArray array = new JSONArray(FilesKt.readText(file, Charsets.UTF_8));
            IntRange indices = RangesKt.until(0, array.length());
            ArrayList bookmarks = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
            IntIterator iterator = indices.iterator();

            while(iterator.hasNext()) {
                JSONObject item = array.getJSONObject(iterator.nextInt());
                // optString gives an empty string for a missing key, so a partial entry still
                // loads.
                String title = item.optString("titre");
                String url = item.optString("url");
                bookmarks.add(new Pair(title, url));
            }

            return bookmarks;
        } catch (Exception e) {
            return this.mode.defaultBookmarks();
        }
    }

    // lets a checked exception pass without being declared
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
