/*
 * Represents one search engine known to the session by its integer id. Questions about title, URL,
 * state or suggestions are forwarded to the session, so only the id, a removed flag and a pending
 * URL are held locally. Search URLs come back through SearchEngineLoader's callbacks, which store
 * them in pendingUrl for buildUrl to collect. Icons are decoded from the session's icon path and
 * shared through ResourceCache.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

final class SearchEngineItem implements SearchEngine2 {
    final int id;
    /**
     * Set by the loader when the session removes this engine from the list.
     */
    boolean removed;
    /**
     * Filled by the loader's onSearchUrl callbacks and read by buildUrl.
     */
    public String pendingUrl;

    SearchEngineItem(int id) {
        this.id = id;
    }

    @Override
    public final String getTitle() {
        return Bream.instance.session.getEngineTitle(id);
    }

    @Override
    public final String buildUrl(String query, String referer, boolean isIncognito) {
        Bream.instance.session.requestSearchUrl(id, query, referer, 10, isIncognito);

        // The result is whatever pendingUrl holds once the request returns. Clearing it keeps a
        // later call from returning this URL again.
        String url = pendingUrl;
        pendingUrl = null;

        return url;
    }

    @Override
    public final Drawable getIcon(Context context) {
        return getSmallIcon(context);
    }

    @Override
    public final Drawable getSmallIcon(Context context) {
        Drawable icon;
        String iconData = Bream.instance.session.getEngineIconPath(id);

        // Without an icon path, the built-in search glyph is used.
        if (iconData == null) {
            icon = GlyphDrawables.loadDrawable(context, R.drawable.ic_search_browser);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inScaled false keeps the file's pixel size instead of scaling it for screen density.
            options.inScaled = false;

            String path = Platform.getFilePath(iconData);
            ResourceKey key = new ResourceKey(path);
            ResourceCache cache = ResourceCache.getInstance();
            // A cached bitmap is reused; otherwise the decoded bitmap is cached under the same
            // path key. A failed decode is not cached, so it is tried again on the next call.
            BitmapCacheEntry entry = (BitmapCacheEntry) cache.get(key);

            Bitmap bitmap;
            if (entry != null) {
                bitmap = entry.bitmap;
            } else {
                bitmap = BitmapFactory.decodeFile(path, options);
                if (bitmap != null) {
                    cache.put(key, new BitmapCacheEntry(bitmap, path));
                }
            }

            if (bitmap != null) {
                return new BitmapDrawable(context.getResources(), bitmap);
            }

            // Reached when the file can't be decoded, and falls back to the same glyph as a
            // missing path.
            icon = GlyphDrawables.loadDrawable(context, R.drawable.ic_search_browser);
        }
        return icon;
    }

    @Override
    public final boolean isCurrent() {
        return Bream.instance.session.getDefaultEngineId() == id;
    }

    @Override
    public final boolean isPinned() {
        return Bream.instance.session.isEnginePinned(id);
    }

    @Override
    public final boolean isDeletable() {
        return removed || isPinned();
    }

    @Override
    public final boolean isEnabled() {
        return Bream.instance.session.isEngineEnabled(id);
    }

    @Override
    public final void fetchSuggestions(String prefix, boolean includeDefault, SuggestionsCallback callback) {
        // The adapter forwards the session's result array to the callback unchanged.
        Bream.instance.session.requestSuggestions(id, prefix, includeDefault, new SuggestionCallbackAdapter(this, callback));
    }

    @Override
    public final String getUrl() {
        return Bream.instance.session.getEngineUrl(id);
    }

    @Override
    public final int getId() {
        return id;
    }
}
