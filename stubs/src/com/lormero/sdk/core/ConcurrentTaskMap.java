// Stand-in for the vendor fraud SDK's com.lormero.sdk.core.ConcurrentTaskMap (its core is not in the
// project): the concurrent map of pending scheduled tasks by key.
package com.lormero.sdk.core;

import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentTaskMap<K, V> extends ConcurrentHashMap<K, V> {
}
