/*
 * DividedProductsViewState carrying a Parcelable payload, its StoriesSource and an IntArray
 * location.
 */
package ru.ralveno.example.ui

import android.os.Parcelable

import ru.ralveno.data.models.stories.StoriesSource

internal data class ShowStory(
    val data: Parcelable,
    val storiesSource: StoriesSource,
    val location: IntArray,
) : DividedProductsViewState()
