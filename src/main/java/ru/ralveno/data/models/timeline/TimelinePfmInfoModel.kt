/*
 * Holds one PFM breakdown entry: operation type, name, percent, optional color and a money amount.
 * It is built either from a JSON object or from a Parcel. The JSON constructor fills missing
 * strings with "" and a missing percent with 0, but leaves colorValue null. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so the two must change together.
 * equals and hashCode both cover all five fields.
 */
package ru.ralveno.data.models.timeline

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonObject

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.utils.data.JsonUtils

class TimelinePfmInfoModel : BaseModel {

	val operationType: String
	val name: String
	val percentValue: Float
	val colorValue: String?
	val amount: MoneyModel

	constructor(source: JsonObject) : super() {
		operationType = BaseModel.getStringField(source, "operationType", "")
		name = BaseModel.getStringField(source, "name", "")
		percentValue = getFloatField(source, "percentValue", 0f)
		colorValue = BaseModel.getStringField(source, "colorValue", null)
		amount = MoneyModel.loadFromJsonObject(JsonUtils.getJsonObjectOrDefault(source, "amount", null))
	}

	constructor(parcel: Parcel) : super() {
		// A null string in the parcel becomes "", which keeps the non-null property contract.
		this.operationType = parcel.readString() ?: ""
		this.name = parcel.readString() ?: ""
		this.percentValue = parcel.readFloat()
		this.colorValue = parcel.readString()
		// Falls back to MoneyModel.EMPTY when the parcel holds a null parcelable.
		this.amount = parcel.readParcelable(MoneyModel::class.java.classLoader) ?: MoneyModel.EMPTY
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TimelinePfmInfoModel) return false

		if (operationType != other.operationType) return false
		if (name != other.name) return false
		if (percentValue != other.percentValue) return false
		if (colorValue != other.colorValue) return false
		if (amount != other.amount) return false

		return true
	}

	override fun hashCode(): Int {
		var result = operationType.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + percentValue.hashCode()
		result = 31 * result + (colorValue?.hashCode() ?: 0)
		result = 31 * result + amount.hashCode()
		return result
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(operationType)
		dest.writeString(name)
		dest.writeFloat(percentValue)
		dest.writeString(colorValue)
		dest.writeParcelable(amount, flags)
	}

	override fun describeContents(): Int = 0

	/**
	 * Naming the companion CREATOR makes the companion itself the static Creator field that
	 * Parcelable unmarshalling looks up.
	 */
	companion object CREATOR : Parcelable.Creator<TimelinePfmInfoModel> {

		override fun createFromParcel(parcel: Parcel): TimelinePfmInfoModel =
				TimelinePfmInfoModel(parcel)

		override fun newArray(size: Int): Array<TimelinePfmInfoModel?> =
				arrayOfNulls(size)
	}
}
