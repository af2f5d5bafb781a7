/*
 * Parcelable card record whose id, number, paymentSystem and expiryDate may each be null.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class Card(
    val id: String?,
    val number: String?,
    val paymentSystem: String?,
    val expiryDate: String?
) : Parcelable
