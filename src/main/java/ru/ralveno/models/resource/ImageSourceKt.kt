/*
 * Maps the app's cache strategy objects to Glide's DiskCacheStrategy for ImageSource.Url requests.
 */
@file:JvmName("ImageSourceKt")

package ru.ralveno.models.resource

import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The when has no else branch over the sealed class, so a new strategy object won't compile until
 * it is mapped here.
 */
fun ImageSourceCacheStrategy.toDiskCacheStrategy() = when (this) {
    is ImageSourceCacheStrategy.All -> DiskCacheStrategy.ALL
    is ImageSourceCacheStrategy.None -> DiskCacheStrategy.NONE
    is ImageSourceCacheStrategy.Source -> DiskCacheStrategy.SOURCE
    is ImageSourceCacheStrategy.Result -> DiskCacheStrategy.RESULT
}
