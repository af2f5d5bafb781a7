/*
 * Gson fills these nullable fields from capitalized keys such as "OfferId" and from camel-case
 * ones, and getParam searches the parameters.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
class InfoModel(

    @SerializedName("OfferId")
    var offerId: String? = null,

    @SerializedName("parameterList")
    var parameters: List<Param>? = null,

    @SerializedName("ReferenceType")
    var referenceType: ReferenceType? = null,

    @SerializedName("ReferenceValue")
    var referenceValue: String? = null,

    @SerializedName("targetUrl")
    var targetUrl: String? = null

) : Parcelable, BaseModel() {
    /**
     * A null list counts as empty; the first Param with that name wins, and an absent name gives
     * null.
     */
    fun getParam(name: String): Param? = parameters.orEmpty().firstOrNull { it.name == name }
}
