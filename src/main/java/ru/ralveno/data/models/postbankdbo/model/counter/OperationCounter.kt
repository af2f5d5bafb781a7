/*
 * Gathers one counter's data in a single object that Gson builds from JSON in one pass, nested
 * objects included. It keeps the current value as a Double against an Int maximum. Because every
 * nested type is Parcelable too, @Parcelize can write the whole tree into a Parcel.
 */
package ru.ralveno.data.models.postbankdbo.model.counter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * title is a var, so it can be reassigned after parsing, yet equals, hashCode and copy still
 * include it; clarification is the only nullable field.
 */
@Parcelize
data class OperationCounter(
    @SerializedName("title") var title: String,
    @SerializedName("currentValue") val currentValue: Double,
    @SerializedName("maxAmount") val maxAmount: Int,
    @SerializedName("programStatus") val programStatus: ProgramStatus,
    @SerializedName("benefits") val benefits: List<Benefits>,
    @SerializedName("currentStatus") val currentStatus: CurrentStatus,
    @SerializedName("clarification") val clarification: String?,
) : BaseModel(), Parcelable
