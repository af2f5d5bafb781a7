/*
 * Builds a withdrawal-methods block by hand from a Gson JsonObject, turning each string in an
 * array into a WithdrawalMethodsModel. The list is private and exposed only read-only.
 */
package ru.ralveno.data.models.config.loan

import android.os.Parcelable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.getJsonArrayOrDefault
import ru.ralveno.utils.data.getStringOrDefault

@Parcelize
data class WithdrawalMethodsBlockModel (
    var withdrawalMethodsHeader :String? = null,
    var otherWithdrawalMethodsText :String? = null,
    private var withdrawalMethods :MutableList<WithdrawalMethodsModel>? = null
) :BaseModel(), Parcelable {

    constructor(jsonObject :JsonObject?) : this() {
        this.withdrawalMethodsHeader = jsonObject.getStringOrDefault("withdrawalMethodsHeader", "")
        this.otherWithdrawalMethodsText = jsonObject.getStringOrDefault("otherWithdrawalMethodsText", "")
        // The list must exist before the loop, because the safe-call add would otherwise drop
        // every item without any error.
        this.withdrawalMethods = mutableListOf()

        (jsonObject.getJsonArrayOrDefault("withdrawalMethods", JsonArray()) ?: emptyList()).forEach { withdrawalMethods?.add(
            WithdrawalMethodsModel(it.asString)
        ) }
    }

    // Read-only access; the list itself has no public setter
    fun getWithdrawalMethods(): List<WithdrawalMethodsModel>? = withdrawalMethods
}
