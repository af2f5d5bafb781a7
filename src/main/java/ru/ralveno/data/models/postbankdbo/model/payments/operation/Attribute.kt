/*
 * A key, an optional value and a step number, both Parcelable and Java-serializable.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Attribute(
        var key: String,
        var value: String?,
        var step: Int
): Parcelable, Serializable
