package app.image;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds weak references to caches.
 * @see ResourceCache
 */
public class CacheRegistry {

	/**
	 * Entries do not keep their caches reachable; get() on an entry can return null.
	 */
	public List<WeakReference<ResourceCache>> cacheRefs = new ArrayList<WeakReference<ResourceCache>>();

}
