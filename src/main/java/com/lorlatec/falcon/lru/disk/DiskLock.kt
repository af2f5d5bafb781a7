/*
 * Guards per-key work: lock2 takes the shared read lock, then a reentrant lock made for that key
 * on first use, and unlock2 releases them in reverse order on the same thread.
 */
package com.lorlatec.falcon.lru.disk

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import java.util.concurrent.locks.ReentrantReadWriteLock

class DiskLock<K> {

    private val locks : ConcurrentHashMap<K, Lock> = ConcurrentHashMap()
    private val rwLock : ReentrantReadWriteLock    = ReentrantReadWriteLock()

    private fun getLock(key : K) : Lock? {
        if (!locks.containsKey(key))
            // putIfAbsent keeps a single lock per key even when two threads both pass the
            // containsKey check.
            locks.putIfAbsent(key, ReentrantLock())
        return locks.get(key)
    }

    fun lock2(key : K) {
        rwLock.readLock().lock()
        getLock(key)?.lock()
    }

    fun unlock2(key : K) {
        getLock(key)?.unlock()
        rwLock.readLock().unlock()
    }

}
