/*
 * Parcelable cache module that CacheManager saves under its storageKey.
 */
package ru.lantero.Prometheus.app.manager.cache

import android.os.Parcelable

interface ICacheModule : Parcelable {
    val storageKey: String?
}
