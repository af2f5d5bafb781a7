/*
 * Lists loyalty program codes: Gson maps JSON strings through each @SerializedName, while
 * getByName resolves a string by hand.
 */
package ru.ralveno.data.models.personalservices

import com.google.gson.annotations.SerializedName

enum class LoyaltyCode {
    @SerializedName("MULTIBONUS")
    MULTIBONUS,
    @SerializedName("TS5")
    TS5,
    @SerializedName("GT")
    GT,
    @SerializedName("MAGNIT")
    MAGNIT,
    @SerializedName("PERSONAL_SHOPPER")
    PERSONAL_SHOPPER,
    @SerializedName("PARTNERS")
    PARTNERS,
    @SerializedName("MULTIBONUS_FAQ")
    MULTIBONUS_FAQ,
    /**
     * OTHER has no JSON name and is the fallback.
     */
    OTHER;


    companion object{
        /**
         * Case is ignored, so "magnit" gives MAGNIT and "xyz" gives OTHER.
         */
        fun getByName(name: String): LoyaltyCode{
            return values().find { name.equals(it.name,true) } ?: OTHER
        }
    }
}
