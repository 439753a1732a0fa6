package app.image;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.core.Log;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A generic cache of values loaded from inputs, with an optional LRU capacity.
 * <p/>
 * Loaded values are additionally kept as weak or soft references in a static {@link ReferenceStore} shared by all
 * caches with the same name.
 * <p/>
 * This class' public methods are thread-safe.
 * @param <I> input type
 * @param <R> result type
 */
public abstract class ResourceCache<I, R> {

	/**
	 * Used to check identity, to determine if a cache key is contained in this class' pending map.
	 */
	public static final class CacheKey<I> {

		/**
		 * Part of equality; the hash is taken from it at construction, so it must not be null.
		 */
		public final I input;

		/**
		 * Transformer-less constructor.
		 */
		public CacheKey(I input) {
			this.input = input;
			transformer = null;
			// Taken once here, since the key's fields are final.
			hash = input.hashCode();
		}

		public CacheKey(I input, BitmapTransformer<I, ?> transformer) {
			this.input = input;
			this.transformer = transformer;
			this.hash = transformer != null ? input.hashCode() | transformer.hashCode() : input.hashCode();
		}
		
		public final BitmapTransformer<I, ?> transformer;
		public final int hash;

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof CacheKey)) {
				return false;
			}
			CacheKey<?> that = (CacheKey<?>) o;
			boolean equals = input.equals(that.input);
			if (!equals) {
				return false;
			}
			if (transformer != null) {
				return transformer.equals(that.transformer);
			}
			else {
				return that.transformer != null ? false : true;
			}
		}

		@Override
		public int hashCode() {
			return hash;
		}

		@Override
		public String toString() {
			return "Key [input=" + input + ", hashCode=" + hash + "]";
		}
		
		
	}

	public interface BitmapTransformer<I, R> {

		R transform(I input, R result);
	}

	public interface FailureCallback<I> {

		void onFailure(I input, Throwable t);
	}

	/**
	 * Callback for when the value for a given input has been loaded in a background thread.
	 * <p/>
	 * This callback is guaranteed to be invoked in the main thread.
	 * @param <I> input type (keys are <code>I</code>)
	 * @param <R> resource type
	 */
	public interface ImageLoadCallback<I, R> {

		/**
		 * Called when the value for a given input has been loaded.
		 * @param url the input passed to {@link ResourceCache#get(Object)}
		 * @param result the resource type (e.g. a Bitmap)
		 */
		void onImageLoaded(I url, R result);
	}

	/**
	 * A {@link Callable} capable of loading a value and updating the caches.
	 */
	public final class LoadTask implements Callable<R> {

		public final boolean notifyCallback;
		public final I input;
		public final BitmapTransformer<I, R> transformer;

		public LoadTask(I input, boolean notifyCallback) {
			this.input = input;
			this.notifyCallback = notifyCallback;
			this.transformer = null;
		}

		public LoadTask(I input, BitmapTransformer<I, R> transformer) {
			this.input = input;
			this.transformer = transformer;
			this.notifyCallback = true;
		}

		@Override
		public R call() throws Exception {
			// load resource into memory
			R resource;
			try {
				resource = load(input);
			} catch (Throwable t) {
				// Failed keys are guarded by the cache monitor, as the pending set is.
				synchronized (ResourceCache.this) {
					failedKeys.add(new CacheKey<I>(input, transformer));
				}
				removePending(new CacheKey<I>(input, transformer));
				FailureCallback<I> failureCallback = ResourceCache.this.failureCallback;
				if (notifyCallback && failureCallback != null) {
					mainHandler.post(new FailureNotifier(this, failureCallback, t));
				}
				else {
					// log the exception
					Log.debug("No callback for failed work (" + t + ")");
				}

				// Checked exceptions other than IOException, and any other Throwable that is not
				// an Error, leave wrapped in a RuntimeException.
				if (t instanceof IOException) {
					throw (Exception) t;
				}
				else if (t instanceof Error) {
					throw ((Error) t);
				}
				throw new RuntimeException(t);
			}

			// store weak/soft reference
			ReferenceStore<I, R> store = getReferenceStore();
			if (store != null) {
				I realInput = input;
				Reference<R> newRef;
				if (store.weakValues) {
					newRef = new WeakReference<R>(resource);
				} else {
					newRef = new SoftReference<R>(resource);
				}
				
				// Stored under the bare input, without the transformer, so lookup can derive any
				// transformed variant from it.
				Reference<R> oldRef = store.references.put(realInput, newRef);
				if (oldRef != null) {
					oldRef.get();
				}
			}

			// transform & store in cache
			R result = transformer != null ? (R) transformer.transform(input, resource) : resource;
			putResult(new CacheKey<I>(input, transformer), result);

			if (notifyCallback) {
				ImageLoadCallback<I, R> callback = successCallback;
				if (callback != null) {
					mainHandler.post(new CallbackRunnable(ResourceCache.this, callback, input, result));
				}
			}
			return result;
		}
	}

	public static final Map<String, ReferenceStore<Object, Object>> referenceStores =
			new HashMap<String, ReferenceStore<Object, Object>>();
	public static boolean inTest;
    public static ExecutorService executor;

	/**
	 * Only one executor may be set per process; a second call throws unless a junit frame is on
	 * some caller's stack.
	 */
	public static synchronized void setExecutor(ExecutorService executorService) {
		boolean isJunit = false;
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		for (StackTraceElement element : stack) {
			if (element.getClassName().startsWith("junit.")) {
				isJunit = true;
				break;
			}
		}
		// Once a test has been detected the flag stays set.
		inTest |= isJunit;

		if (executor != null) {
			if (inTest) {
				Log.info("Hello unit test, thread pool was already initialized with: "
						+ executor);
				Log.info("Will be overriden with: " + executorService);
			} else {
				throw new RuntimeException("Thread pool already initialized: " + executor);
			}
		}

		ResourceCache.executor = executorService;
	}

	public volatile ImageLoadCallback<I, R> successCallback;

	public volatile FailureCallback<I> failureCallback;
	
	public final Map<CacheKey<I>, R> results;
	
	public final Set<CacheKey<I>> pendingKeys;
	
	public final Set<CacheKey<I>> failedKeys;
	
	public final Object lock = new Object();
	
	public String cacheName;
	public int maxCapacity;

    public Queue<CacheKey<I>> lruQueue;

	public Handler mainHandler;

	public ResourceCache() {
		this(null);
	}

	public ResourceCache(ImageLoadCallback<I, R> callback) {
		this.successCallback = callback;
		this.mainHandler = new Handler(Looper.getMainLooper());
		this.results = new ConcurrentHashMap<CacheKey<I>, R>();
		this.pendingKeys = new HashSet<CacheKey<I>>();
		this.failedKeys = new HashSet<CacheKey<I>>();
	}

	/**
	 * Marks the key as pending and wakes up threads waiting on the lock.
	 * @param key the key to mark
	 */
	public final void addPending(CacheKey<I> key) {
		synchronized (this) {
			pendingKeys.add(key);
		}
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	/**
	 * Evicts from the head of the queue, the least recently used key, while both the queue and the
	 * results exceed the capacity. It does nothing when the capacity is 0, where the queue is
	 * null.
	 */
	public final void trimToCapacity() {
		if (maxCapacity > 0) {
			if (lruQueue.size() > maxCapacity && results.size() > maxCapacity) {
				int removed = 0;
				synchronized (this) {
					// remove LRU elements from the lru queue
					while (lruQueue.size() > maxCapacity && results.size() > maxCapacity) {
						CacheKey<I> key = lruQueue.poll();
						R result = results.remove(key);

						removePending(key);
						
						if (result != null) {
							removed++;
						}
					}
				}
				if (removed > 0) {
					Log.debug(removed + " results removed; result count: " + results.size()
							+ " maxCapacity: " + maxCapacity + ", LRU queue size: " + lruQueue.size());
				}
			}
		}
	}
	
	/**
	 * Loads the value for the given input; implemented by subclasses.
	 */
	public abstract R load(I input) throws IOException;

	/**
	 * Clears the result cache. Please note that results stored in reference stores cannot be cleared.
	 */
	public void clear() {
		// Reference stores are untouched, so a later lookup can put their values back into the
		// results.
		results.clear();
        if (lruQueue != null) {
            lruQueue.clear();
        }
	}

	public R get(I input) {
		return getOrSchedule(input, null);
	}

	/**
	 * Queries this object for the resource.
	 * 
	 * @param input the URL
	 * @param transformer optional result transformer
	 * @return the resource, or <code>null</code> if not available yet. Callers should register an
	 *         {@link ImageLoadCallback}, which will send a notification in the main thread as
	 *         soon as the resource has been initialized.
	 */
	public R getOrSchedule(I input, BitmapTransformer<I, R> transformer) {
		// A non-null return comes only from this first lookup; a value found after scheduling
		// reaches the caller through the success callback.
		R result = lookup(input, transformer);
		if (result == null) {
			synchronized (this) {
				CacheKey<I> key = new CacheKey<I>(input, transformer);
				if (!pendingKeys.contains(key)) {
					// add to pending...
					addPending(key);

					// Checked again under the monitor, as the value may have been stored between
					// the first lookup and taking the lock.
					R loaded = lookup(input, transformer);

					if (loaded != null) {
						removePending(key);
						// notify immediately
						ImageLoadCallback<I, R> callback = successCallback;
						if (callback != null) {
							mainHandler.post(new CallbackRunnable(this, callback, input,
									loaded));
						}
					}
					else {
						// submit task
						ExecutorService service;
						// The executor is created lazily as a cached pool, under the class monitor
						// that setExecutor also uses.
						synchronized (ResourceCache.class) {
							if (executor == null) {
								executor = Executors.newCachedThreadPool();
							}
							service = executor;
						}
						service.submit(new LoadTask(input, transformer));
					}
				}
			}
		}

		return result;
	}

	/**
	 * Blocks until the resource is available.
	 */
	public R getBlocking(I input) throws Exception {
		CacheKey<I> key = new CacheKey<I>(input);
		R result = lookup(input, null);
		while (result == null) {
			boolean submit = false;
			synchronized (this) {
				result = lookup(input, null);

				if (result == null && !pendingKeys.contains(key)) {
					submit = true;
					// add to pending...
					addPending(key);
				}
			}
			if (result == null) {
				if (submit) {
					try {
						// run task in this thread
						result = new LoadTask(input, false).call();
					} finally {
						removePending(key);
					}
				}
				else {
					synchronized (lock) {
						// Waits at most one second, so a notify sent before this wait began cannot
						// leave the thread waiting for ever.
						lock.wait(1000);
					}
				}
			}
		}

		return result;
	}

	/**
	 * Returns the store shared by every cache with the same name, or null when no name is set.
	 * Caches sharing a name must use the same input and result types.
	 */
	public ReferenceStore<I, R> getReferenceStore() {
		if (cacheName == null) {
			return null;
		}
		synchronized (referenceStores) {
			ReferenceStore<Object, Object> referenceStore = referenceStores.get(cacheName);
			if (referenceStore == null) {
				boolean atLeastGingerbread;
				try {
					// SDK is a string; a value that does not parse falls back to weak references.
					atLeastGingerbread = Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.GINGERBREAD;
				} catch (RuntimeException e) {
					atLeastGingerbread = false;
				}
				if (atLeastGingerbread) {
					// Soft references from Gingerbread on, weak references before it.
					referenceStore = new ReferenceStore<Object, Object>(false);
				}
				else {
					referenceStore = new ReferenceStore<Object, Object>(true);
				}
				referenceStores.put(cacheName, referenceStore);
			}
			return (ReferenceStore<I, R>) referenceStore;
		}
	}

	/**
	 * Reads the value out of the cache.
     *
	 * @param input the input
	 * @param transformer optional result transformer
	 * @return the value stored in the memory cache, or <code>null</code> if not found
	 */
	public R lookup(I input, BitmapTransformer<I, R> transformer) {
		CacheKey<I> cacheKey = new CacheKey<I>(input, transformer); 
		R result = results.get(cacheKey);
		if (result == null) {
			ReferenceStore<I, R> referenceStore = getReferenceStore();
			if (referenceStore != null) {
				Reference<R> reference = referenceStore.references.get(input);
				if (reference != null) {
					result = reference.get();
				}
			}

			if (result != null) {
				// apply transformation and put the stored reference back into the memory cache
				if (transformer != null) {
					result = transformer.transform(input, result);
				}
				putResult(cacheKey, result);
			}
		}
		
		// LRU update
		if (result != null && maxCapacity > 0) {
			// Removing and re-adding moves the key to the tail, the most recently used end.
			lruQueue.remove(cacheKey);
			lruQueue.add(cacheKey);
		}
		
		return result;
	}
	
	/**
	 * Storing a result also clears its pending mark and wakes getBlocking waiters.
	 */
	public final synchronized void putResult(CacheKey<I> key, R result) {
		results.put(key, result);

		removePending(key);

		if (maxCapacity > 0) {
			lruQueue.remove(key);
			lruQueue.add(key);
		}

		trimToCapacity();
	}

	public final void removePending(CacheKey<I> key) {
		synchronized (this) {
			pendingKeys.remove(key);
		}
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	/**
	 * 0 turns LRU eviction off; a negative capacity throws. Keys already cached join the queue in
	 * the result map's order.
	 */
	public void setMaxCapacity(int maxCapacity) {
		if (maxCapacity > 0) {
			lruQueue = new ConcurrentLinkedQueue<CacheKey<I>>();
			lruQueue.addAll(results.keySet());
		} else if (maxCapacity == 0) {
			lruQueue = null;
		} else {
			throw new IllegalArgumentException("Illegal capacity: " + maxCapacity);
		}

		this.maxCapacity = maxCapacity; // set after the queue is ready
		trimToCapacity();
	}

	@SuppressLint("NewApi")
	public void configureCapacity(Context context, int defaultCapacity, int lowEndCapacity, int highEndCapacity) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// For example, a memory class of 32 selects lowEndCapacity, 16 keeps the default and 64
		// selects highEndCapacity.
		int memoryClass = am.getMemoryClass();

		int capacity = defaultCapacity;
		if (memoryClass < 24) {
			// keep the default
		}
		else if (memoryClass < 48) {
			capacity = lowEndCapacity;
		}
		else {
			capacity = highEndCapacity;
		}

		setMaxCapacity(capacity);
	}

}
