/*
 * Lists disk caching choices for ImageSource.Url without Glide types; toDiskCacheStrategy maps
 * each one.
 */
package ru.ralveno.models.resource

sealed class ImageSourceCacheStrategy {
    object All : ImageSourceCacheStrategy()
    object None : ImageSourceCacheStrategy()
    object Result : ImageSourceCacheStrategy()
    object Source : ImageSourceCacheStrategy()
}
