// Stand-in for an image loader's memory cache (library of unknown origin, not served): an LRU cache
// of the given size.
package app.callback;

import android.util.LruCache;

public class MemoryCache extends LruCache<Object, Object> {
    public MemoryCache(int maxSize) {
        super(maxSize);
    }
}
