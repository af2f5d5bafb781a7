/*
 * Sealed parcelable base for selector items, with a shared extra key.
 */
package ru.ralveno.data.models.simpleselector

import android.os.Parcelable

sealed class SimpleSelectorItem : Parcelable {
}

const val ITEM_EXTRA = "ITEM_EXTRA"
