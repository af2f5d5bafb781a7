/*
 * Adds no fields or behavior to ContractDbo2Model: both constructors pass a Parcel, or a
 * JsonObject with an expanded flag, straight to the superclass.
 */
package ru.ralveno.data.models.containers.contracts

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonObject

import kotlin.jvm.JvmField

import ru.ralveno.utils.data.validator.JsonValidationException

class MasterAccountContractModel : ContractDbo2Model {

    constructor(parcel: Parcel?) : super(parcel)

    @Throws(JsonValidationException::class)
    constructor(sourceObject: JsonObject?, expanded: Boolean) : super(sourceObject, expanded)

    companion object {
        // JvmField exposes CREATOR as the static field that Android looks up to rebuild instances
        // from a Parcel; newArray returns nulls.
        @JvmField
        val CREATOR = object : Parcelable.Creator<MasterAccountContractModel> {
            override fun createFromParcel(parcel: Parcel) = MasterAccountContractModel(parcel)

            override fun newArray(size: Int): Array<MasterAccountContractModel?> = arrayOfNulls(size)
        }
    }
}
