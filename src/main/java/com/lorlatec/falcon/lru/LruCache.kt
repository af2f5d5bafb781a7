/*
 * Marker interface with no members, implemented by the cache classes so they share one type.
 */
package com.lorlatec.falcon.lru

internal interface LruCache<K, V> {

}
