package ru.ralveno.data.models.loan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A loan's credit holidays (LoanApiService.getCreditHolidays): the
 * fields CreditHolidaysFragment shows; processStatus "Y" means the holidays are in force.
 */
@Parcelize
data class CreditHolidaysInfo(
    @SerializedName("processStatus")
    val processStatus: String?,
    @SerializedName("dateProcess")
    val dateProcess: String?,
    @SerializedName("dateProcessEnd")
    val dateProcessEnd: String?,
    @SerializedName("processEndProcessInt")
    val processEndProcessInt: String?
) : Parcelable
