/*
 * Turns a JSON object into a summary of macro templates: an availability flag, a total invoice
 * count and amount, and a list of templates with the hidden ones dropped. Each MacroTemplate is
 * built either from its own JSON object or from a Parcel. writeToParcel writes the fields in
 * exactly the order the Parcel constructor reads them. compareTo orders templates by last payment
 * date, newest first, and treats dates on the same calendar day as equal.
 */
package ru.ralveno.data.models.postbankdbo.model.macroTemplates

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import java.util.Date
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.ParcelUtils
import ru.ralveno.utils.text.DateUtils

@Parcelize
class MacroTemplatesModel(
    var mtAvailable: Boolean = false,
    var totalInvoicesCount: Int = 0,
    var totalInvoicesAmount: Float = 0f,
    var macroTemplates: List<MacroTemplate>? = null
) : BaseModel() {

    constructor(source: JsonObject) : this() {
        mtAvailable = JsonUtils.getBooleanOrDefault(source, "mtAvailable", false)
        totalInvoicesCount = JsonUtils.getIntOrDefault(source, "totalInvoicesCount", 0)
        totalInvoicesAmount = JsonUtils.getFloatOrDefault(source, "totalInvoicesAmount", 0f)

        // When the "macroTemplates" array is absent, macroTemplates keeps its null default rather
        // than becoming an empty list.
        JsonUtils.getJsonArrayOrDefault(source, "macroTemplates", null)?.let { macroTemplatesJson ->
            val list = mutableListOf<MacroTemplate>()
            for (macroTemplate in macroTemplatesJson) {
                // Gson's asJsonObject throws for elements that are not JSON objects, so this loop
                // needs the array to hold only objects.
                macroTemplate?.let { list.add(MacroTemplate(it.asJsonObject)) }
            }
            // Visibility is filtered once here, so the list stored by this constructor holds only
            // templates whose "hide" flag was false.
            macroTemplates = filterNotVisible(list)
        }
    }

    /**
     * Builds a new list rather than changing the argument, keeping the original order of the
     * visible templates.
     */
    private fun filterNotVisible(macroTemplates: List<MacroTemplate>): List<MacroTemplate> {
        val list = mutableListOf<MacroTemplate>()
        macroTemplates.forEach {
            if (!it.isHide) list.add(it)
        }
        return list
    }

    data class MacroTemplate(
        var id: String? = null,
        var name: String? = "",
        var address: String? = null,
        var houseFiasId: String? = null,
        var houseKladrId: String? = null,
        var house: String? = null,
        var flat: String? = null,
        var isHide: Boolean = false,
        var invoicesCount: Int = 0,
        var invoicesAmount: Float = 0f,
        var lastPaymentDate: String? = null
    ) : BaseModel(), Comparable<MacroTemplate> {

        /**
         * Missing string keys fall back to "" here, so JSON-built templates have empty strings
         * where the no-argument defaults are null.
         */
        constructor(source: JsonObject) : this() {
            id = JsonUtils.getStringOrDefault(source, "id", "")
            name = JsonUtils.getStringOrDefault(source, "name", "")
            address = JsonUtils.getStringOrDefault(source, "address", "")
            houseFiasId = JsonUtils.getStringOrDefault(source, "houseFiasId", "")
            houseKladrId = JsonUtils.getStringOrDefault(source, "houseKladrId", "")
            house = JsonUtils.getStringOrDefault(source, "house", "")
            flat = JsonUtils.getStringOrDefault(source, "flat", "")
            isHide = JsonUtils.getBooleanOrDefault(source, "hide", false)
            invoicesCount = JsonUtils.getIntOrDefault(source, "invoicesCount", 0)
            invoicesAmount = JsonUtils.getFloatOrDefault(source, "invoicesAmount", 0f)
            lastPaymentDate = JsonUtils.getStringOrDefault(source, "lastPaymentDate", "")
        }

        /**
         * Reads fields in the same order writeToParcel writes them, so adding a field means
         * inserting it at the same position in both.
         */
        constructor(input: Parcel) : this() {
            id = input.readString()
            name = input.readString()
            address = input.readString()
            houseFiasId = input.readString()
            houseKladrId = input.readString()
            house = input.readString()
            flat = input.readString()
            isHide = ParcelUtils.readBoolean(input)
            invoicesCount = input.readInt()
            invoicesAmount = input.readFloat()
            lastPaymentDate = input.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(address)
            dest.writeString(houseFiasId)
            dest.writeString(houseKladrId)
            dest.writeString(house)
            dest.writeString(flat)
            ParcelUtils.writeBoolean(dest, isHide)
            dest.writeInt(invoicesCount)
            dest.writeFloat(invoicesAmount)
            dest.writeString(lastPaymentDate)
        }

        override fun describeContents(): Int = 0

        /**
         * Сравнивает [lastPaymentDate] шаблонов
         * {-1 если [o] < [this];
         *  0 если шаблоны равны по дате;
         *  1 если [this] < [o]}
         */
        override fun compareTo(o: MacroTemplate): Int {
            // A missing or unparseable date becomes Date(0), so such templates sort after any
            // template with a later date.
            val date1 = lastPaymentDate?.let { DateUtils.Parse.parseOrNull(it) } ?: Date(0)
            val date2 = o.lastPaymentDate?.let { DateUtils.Parse.parseOrNull(it) } ?: Date(0)

            return when {
                // Dates on the same day compare as 0 even when their times differ, so two
                // templates can compare as 0 while equals is false. For example, if this was paid
                // on the 1st and o on the 5th, date1 is before date2, the result is 1, and sorting
                // puts o first.
                DateUtils.Compare.isSameCalendarDay(date1, date2) -> 0
                DateUtils.Compare.isBeforeNullable(date1, date2) -> 1
                else -> -1
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MacroTemplate> = object : Parcelable.Creator<MacroTemplate> {
                override fun createFromParcel(source: Parcel): MacroTemplate = MacroTemplate(source)

                override fun newArray(size: Int): Array<MacroTemplate?> = arrayOfNulls(size)
            }
        }
    }
}
