/*
 * Pairs an optional address string with its non-null kind, decoded by Gson and passed as a
 * Parcelable.
 */
package ru.ralveno.profile.data.models

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class Addresses (

	@SerializedName("addressStr") val addressStr : String?,
	@SerializedName("addressType") val addressType : AddressesType
) : BaseModel()
