/*
 * Builds a parcelable list of package items from a JSON array and finds the package whose
 * inclusive minVlu..maxVlu range holds a given term.
 */
package ru.ralveno.data.models.loan.dbo.loan.order.application

import android.os.Parcelable
import com.google.gson.JsonArray
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class ApplicationAdditionalDataModel(
    var packageList: List<PackageItemModel>?
) : BaseModel(), Parcelable {
    companion object {

        /**
         * Skips non-object elements and items failing isValid, so a null or empty array gives an
         * empty list rather than null.
         */
        fun getArrayList(jsonArray: JsonArray?): List<PackageItemModel> {
            val packageList: MutableList<PackageItemModel> = mutableListOf()
            if (jsonArray != null) {
                for (item in jsonArray) {
                    if (!item.isJsonObject) {
                        continue
                    }

                    val model = PackageItemModel(item.asJsonObject)

                    if (model.isValid()) {
                        packageList.add(PackageItemModel(item.asJsonObject))
                    }
                }
            }
            return packageList
        }
    }

    constructor(jsonArray: JsonArray?) : this(getArrayList(jsonArray))

    /**
     * Returns the first match in list order: with ranges 1..12 and 10..24, term 10 picks the
     * first. Null if nothing matches or the list is null.
     */
    fun getPackageModelByTerm(term: Int): PackageItemModel? {
        var packageItemModel: PackageItemModel? = null
        packageList ?: return packageItemModel
        for (model in packageList!!) {
            if (term in model.minVlu..model.maxVlu) {
                packageItemModel = model
                break
            }
        }
        return packageItemModel
    }

    override fun describeContents(): Int {
        return 0
    }
}
