package ru.ralveno.applogger.utils.diskCache

import com.jakewharton.disklrucache.DiskLruCache

/** Keys of the committed entries: the cache keeps value 0 of each entry in the file "<key>.0". */
fun DiskLruCache.getKeys(): List<String> =
    directory.listFiles()?.map { it.name }?.filter { it.endsWith(".0") }?.map { it.removeSuffix(".0") } ?: emptyList()
