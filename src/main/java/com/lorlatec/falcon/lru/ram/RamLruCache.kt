package com.lorlatec.falcon.lru.ram

import com.lorlatec.falcon.lru.LruCache
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

/**
 * An in-memory cache bounded by the total size of its entries. The size of an entry is the length of the
 * value's Java serialization. When the total exceeds the maximum size, entries are evicted in the iteration
 * order of the underlying map.
 *
 * <p>Null keys and values are rejected.
 */
internal class RamLruCache<K, V>(_maxSize : Int) : LruCache<K, V> {

    private var maxSize    : Int = 0
    /**
     * Running byte total of the entries, as measured by sizeOf. It stays in step with the map only
     * while an entry's size never changes.
     */
    private var size       : Int = 0
    private var putCount   : Int = 0
    private var createCount: Int = 0
    private var evictionCount: Int = 0
    private var hitCount: Int = 0
    private var missCount: Int = 0

    private val map: ConcurrentMap<K, V>

    init {
        // A zero or negative limit is rejected because trimming would then evict everything.
        if (_maxSize <= 0) throw IllegalArgumentException("maxSize <= 0")
        maxSize = _maxSize
        map = ConcurrentHashMap()
    }

    /**
     * A negative size would lower the total and let the cache exceed maxSize, so it fails fast
     * instead.
     */
    private fun safeSizeOf(key: K, value: V): Int {
        val result = sizeOf(key, value)
        if (result < 0) {
            throw IllegalStateException("Negative size: $key=$value")
        }
        return result
    }

    /**
     * Clears the cache.
     */
    @Synchronized fun clear() {
        map.clear()
        size = 0
    }

    /**
     * Always null, so a miss in get returns null and never inserts anything.
     */
    protected fun create(key : K) = null

    /**
     * Called for entries that have been evicted or removed. This method is invoked when a value is evicted to
     * make space, removed by a call to {@link #remove}, or replaced by a call to {@link #put}. The default
     * implementation does nothing.

     * <p>The method is called without synchronization: other threads may
     * access the cache while this method is executing.

     * @param evicted true if the entry is being removed to make space, false
     *     if the removal was caused by a {@link #put} or {@link #remove}.
     * @param newValue the new value for {@code key}, if it exists. If non-null,
     *     this removal was caused by a {@link #put}. Otherwise it was caused by
     *     an eviction or a {@link #remove}.
     */
    protected fun entryRemoved(evicted : Boolean, key : K, oldValue : V, newValue : V?) {

    }



    /**
     * Returns the value for {@code key} if it exists in the cache or can be
     * created by {@code #create}. This returns null if a value is not cached
     * and cannot be created.
     */
    operator fun get(key : K): V? {
        // K may be a nullable type, so the check is made at runtime.
        if (key == null) {
            throw NullPointerException("key == null")
        }
        val v : V?
        synchronized(this) {
            v = map?.get(key);
            if (v != null) {
                hitCount++;
                return v;
            }
            missCount++;
        }

        /*
         * Attempt to create a value. This may take a long time, and the map
         * may be different when create() returns. If a conflicting value was
         * added to the map while create() was working, we leave that value in
         * the map and release the created value.
         */

        val createdValue : V? = create(key)
        if (createdValue == null) {
            return null;
        }

        val previous: V?
        synchronized(this) {
            createCount++;
            // put followed by restoring previous leaves a concurrent value in place, and size
            // grows only when no value was there.
            previous = map.put(key, createdValue);

            if (previous != null) {
                // There was a conflict so undo that last put
                map.put(key, previous);
            } else {
                size += safeSizeOf(key, createdValue);
            }
        }

        if (previous != null) {
            entryRemoved(false, key, createdValue, previous);
            return previous;
        } else {
            trimToSize(maxSize);
            return createdValue;
        }
    }

    /**
     * Caches {@code value} for {@code key}.
     */
    fun put(key : K, value : V): Unit {
        if (key == null || value == null) {
            throw NullPointerException("key == null || value == null")
        }

        val previous : V?
        synchronized(this) {
            putCount++;
            // Adds the new size before the swap and subtracts the replaced one after. For example,
            // replacing 120 bytes with 80 gives +80 −120, a net −40.
            size += safeSizeOf(key, value);
            previous = map.put(key, value);

            if (previous != null) {
                size -= safeSizeOf(key, previous);
            }
        }

        if (previous != null) {
            entryRemoved(false, key, previous, value);
        }

        // Runs after the lock is released; trimToSize takes the lock again itself.
        trimToSize(maxSize);
    }

    /**
     * @param maxSize the maximum size of the cache before returning. May be -1
     *     to evict even 0-sized elements.
     */
    @Synchronized fun trimToSize(maxSize : Int) {
        // Evicts until size is at most maxSize.
        while (size >= 0 && (!map.isEmpty() || size == 0)) {
            if (size <= maxSize) {
                break;
            }

            // The victim is the first entry in ConcurrentHashMap iteration order; get and put do
            // not change that order.
            val toEvict : MutableMap.MutableEntry<K, V>? = map.entries.iterator().next()

            if (toEvict == null) {
                break;
            }

            val key = toEvict.key
            val value = toEvict.value
            map.remove(key)
            // Recomputes the size from the value, which relies on sizeOf being stable.
            size -= safeSizeOf(key, value)
            evictionCount++

            entryRemoved(true, key, value, null)
        }
    }

    /**
     * Removes the entry for {@code key} if it exists.
     */
    fun remove(key : K): Unit {
        if (key == null) {
            throw NullPointerException("key == null")
        }
        val previous : V?;
        synchronized(this) {
            previous = map.remove(key)
            if (previous != null) {
                size -= safeSizeOf(key, previous);
            }
        }

        if (previous != null) {
            entryRemoved(false, key, previous, null);
        }
    }

    /**
     * Returns the size of the entry for {@code key} and {@code value} as the
     * number of bytes of the value's Java serialization, or 0 if the value
     * cannot be serialized.
     * <p>
     * An entry's size must not change while it is in the cache.
     */
    protected fun sizeOf(key : K, value : V) : Int {
        // A value that cannot be serialized counts as 0 bytes, so it never pushes the total over
        // the limit.
        try {
            val byteOut = ByteArrayOutputStream()
            val objectOut = ObjectOutputStream(byteOut)
            objectOut.writeObject(value);
            // close flushes ObjectOutputStream's buffer; without it, byteOut.size() could
            // undercount.
            objectOut.close();
            return byteOut.size();
        } catch (e: Exception) {
            return 0
        }
    }

    /**
     * Returns a synchronized view of the cache's contents.
     */
    @Synchronized fun snapshot(): MutableMap<K, V> = Collections.synchronizedMap(map)

    /**
     * Integer percentage, e.g. 3 hits and 1 miss give 75. With no lookups the rate is 0, which
     * avoids dividing by zero.
     */
    @Synchronized override fun toString() =
        String.format("LruCache[maxSize=%d,hits=%d,misses=%d,hitRate=%d%%]",
                maxSize, hitCount, missCount, if ((hitCount + missCount) != 0) (hitCount * 100) / (hitCount + missCount) else 0)

}
