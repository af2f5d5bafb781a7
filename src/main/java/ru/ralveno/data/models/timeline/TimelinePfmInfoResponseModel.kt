/*
 * Carries one timeline page with PFM data: events, categories, PFM entries, banners, paging and
 * totals, built from JSON or restored from a Parcel. Nullable numbers are parceled with -1
 * standing for null. Lists go through writeTypedList and createTypedArrayList in a fixed order
 * that the Parcel constructor must mirror. The JSON constructor gives events and categories empty
 * lists when they are missing. It leaves pfmInfo, banners and inaccessibilityMessage null when
 * their keys are absent.
 */
package ru.ralveno.data.models.timeline

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonObject

import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Схожа по своей структуре с [TimelineEventResponseModel], так что используется
 * расширение [TimelinePfmInfoResponseModel.toTimelineEventResponseModel]
 */
class TimelinePfmInfoResponseModel : BaseModel {

	/**
	 * Never null: both constructors fall back to an empty list.
	 */
	val events: List<TimelineEventModel>
	/**
	 * Nullable because the Parcel path returns null when a null list was written, even though JSON
	 * loading defaults to an empty list.
	 */
	val categories: List<TimelineEventCategoryModel>?
	val pfmInfo: List<TimelinePfmInfoModel>?
	val banners: List<BannerModel>?
	val nextPage: Int?
	val pfmUsedGrouping: String?
	val pfmTotalSum: Long?
	val lpOborot: Long?
	val inaccessibilityMessage: String?

	private constructor() : super() {
		// Empty instance: no events or categories, everything else null.
		events = emptyList()
		categories = emptyList()
		pfmInfo = null
		banners = null
		nextPage = null
		pfmUsedGrouping = null
		pfmTotalSum = null
		lpOborot = null
		inaccessibilityMessage = null
	}

	constructor(parcel: Parcel) : super() {
		// -1 decodes to null, mirroring writeToParcel. For example, nextPage = null is written as
		// -1 and read back as null, but a real nextPage of -1 also comes back as null.
		this.nextPage = when (val value = parcel.readInt()) {
			-1 -> null
			else -> value
		}
		this.pfmTotalSum = when (val value = parcel.readLong()) {
			-1L -> null
			else -> value
		}
		this.lpOborot = when (val value = parcel.readLong()) {
			-1L -> null
			else -> value
		}
		// Lists and strings follow the three numbers, in the same order writeToParcel uses.
		this.events = parcel.createTypedArrayList(TimelineEventModel.CREATOR) ?: emptyList()
		this.categories = parcel.createTypedArrayList(TimelineEventCategoryModel.CREATOR)
		this.pfmInfo = parcel.createTypedArrayList(TimelinePfmInfoModel.CREATOR)
		this.pfmUsedGrouping = parcel.readString()
		this.banners = parcel.createTypedArrayList(BannerModel.CREATOR)
		this.inaccessibilityMessage = parcel.readString()
	}

	constructor(source: JsonObject) : super() {
		nextPage = BaseModel.getIntField(source, "nextPage")
		pfmTotalSum = BaseModel.getLongField(source, "pfmTotalSum")
		lpOborot = BaseModel.getLongField(source, "lpOborot")
		events = BaseModel.getModelList(source, "events", TimelineEventModel::class.java) ?: emptyList()
		categories = BaseModel.getModelList(source, "categories", TimelineEventCategoryModel::class.java) ?: emptyList()
		// Null only when the key is absent; a present key yields whatever getModelList returns.
		pfmInfo = if (source.has("pfmInfo")) BaseModel.getModelList(source, "pfmInfo", TimelinePfmInfoModel::class.java) else null
		pfmUsedGrouping = BaseModel.getStringField(source, "pfmUsedGrouping")
		banners = if (source.has("banners")) BaseModel.getModelList(source, "banners", BannerModel::class.java) else null
		inaccessibilityMessage = if (source.has("inaccessibilityMessage")) BaseModel.getStringField(source, "inaccessibilityMessage") else null
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TimelinePfmInfoResponseModel) return false

		if (nextPage != other.nextPage) return false
		if (pfmTotalSum != other.pfmTotalSum) return false
		if (lpOborot != other.lpOborot) return false
		if (events != other.events) return false
		if (categories != other.categories) return false
		if (pfmInfo != other.pfmInfo) return false
		if (pfmUsedGrouping != other.pfmUsedGrouping) return false
		if (banners != other.banners) return false
		if (inaccessibilityMessage != other.inaccessibilityMessage) return false

		return true
	}

	override fun hashCode(): Int {
		// Seeds the hash directly with the Int value, using 0 for null.
		var result = nextPage ?: 0
		result = 31 * result + (pfmTotalSum?.hashCode() ?: 0)
		result = 31 * result + (lpOborot?.hashCode() ?: 0)
		result = 31 * result + events.hashCode()
		result = 31 * result + (categories?.hashCode() ?: 0)
		result = 31 * result + (pfmInfo?.hashCode() ?: 0)
		result = 31 * result + (pfmUsedGrouping?.hashCode() ?: 0)
		result = 31 * result + (banners?.hashCode() ?: 0)
		result = 31 * result + (inaccessibilityMessage?.hashCode() ?: 0)
		return result
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Writes -1 for null, so the Parcel constructor can restore null.
		dest.writeInt(nextPage ?: -1)
		dest.writeLong(pfmTotalSum ?: -1)
		dest.writeLong(lpOborot ?: -1)
		dest.writeTypedList(events)
		dest.writeTypedList(categories)
		dest.writeTypedList(pfmInfo)
		dest.writeString(pfmUsedGrouping)
		dest.writeTypedList(banners)
		dest.writeString(inaccessibilityMessage)
	}

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<TimelinePfmInfoResponseModel> {
			override fun createFromParcel(source: Parcel): TimelinePfmInfoResponseModel =
					TimelinePfmInfoResponseModel(source)

			override fun newArray(size: Int): Array<TimelinePfmInfoResponseModel?> =
					arrayOfNulls(size)
		}
	}
}
