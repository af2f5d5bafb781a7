/*
 * Wraps a nullable Parcelable as a listener parameter value.
 */
package ru.ralveno.ui.detailed.adapter

import android.os.Parcelable

data class ParcelableParameter(val data: Parcelable?) : ListenerParameter()
