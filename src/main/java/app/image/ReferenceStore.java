/*
 * Concurrent map from keys to references; ResourceCache creates weak references when weakValues is
 * true and soft ones otherwise.
 */
package app.image;

import java.lang.ref.Reference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReferenceStore<KEY, T> {

	public final Map<KEY, Reference<T>> references;

	public final boolean weakValues;

	public ReferenceStore(boolean weakValues) {
		this.weakValues = weakValues;
		references = new ConcurrentHashMap<KEY, Reference<T>>();
	}
}
