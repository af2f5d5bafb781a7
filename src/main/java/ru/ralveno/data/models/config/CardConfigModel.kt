/*
 * Card configuration built from one JSON object by the secondary constructor, which reads one key
 * after another: the individualDesign array into a private list, the pyaterochka page strings, and
 * four nested sections that Gson deserializes. A missing nested section stays null, and a missing
 * pyaterochka block gives empty strings. isIndividualDesignSupportedForProductType checks product
 * types against the parsed list.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.product.marka.MarkaConfig
import ru.ralveno.data.models.product.marka.magnit.MagnitConfigModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class CardConfigModel(
        private var individualCardDesignProductTypes: MutableList<String>? = null,
        var pyaterochkaLoginPage: String? = null,
        var pyaterochkaLandingPage: String? = null,
        var markaConfig: MarkaConfig? = null,
        var magnitConfig: MagnitConfigModel? = null,
        var multibonusConfigModel: MultibonusConfigModel? = null,
        var individualDesignConfigModel : IndividualDesignConfigModel? = null
) : BaseModel(), Parcelable {

    /**
     * Starts from the all-null primary defaults, then assigns every field, so each step below sets
     * only its own value.
     */
    constructor(jsonObject: JsonObject?):this() {
        individualCardDesignProductTypes = ArrayList<String>()
        JsonUtils.getJsonArray(jsonObject, "individualDesign")
                .forEach { individualCardDesignProductTypes?.add(it.asString) }
        val pyaterochka = JsonUtils.getJsonObjectOrDefault(jsonObject, "pyaterochka", null)
        if (pyaterochka != null) {
            // Both page strings fall back to an empty string when their key is absent, and so does
            // the else branch when the whole block is missing.
            pyaterochkaLoginPage = JsonUtils.getStringOrDefault(pyaterochka, "pyaterockaLoginPage", "")
            pyaterochkaLandingPage = JsonUtils.getStringOrDefault(pyaterochka, "pyaterockaLandingPage", "")
        } else {
            pyaterochkaLoginPage = ""
            pyaterochkaLandingPage = ""
        }
        // The four sections below follow the same pattern: Gson maps a present object onto the
        // model's fields, and an absent one leaves the property null.
        markaConfig = JsonUtils.getJsonObjectOrDefault(jsonObject, "marka", null).let {
            if (it != null) Gson().fromJson(it, MarkaConfig::class.java) else null
        }
        magnitConfig = JsonUtils.getJsonObjectOrDefault(jsonObject, "magnit", null).let {
            if (it != null) Gson().fromJson(it, MagnitConfigModel::class.java) else null
        }
        multibonusConfigModel = JsonUtils.getJsonObjectOrDefault(jsonObject, "bonusvtbru", null).let {
            if (it != null) Gson().fromJson(it, MultibonusConfigModel::class.java) else null
        }
        individualDesignConfigModel = JsonUtils.getJsonObjectOrDefault(jsonObject, "individualDesignSettings", null).let {
            if (it != null) Gson().fromJson(it, IndividualDesignConfigModel::class.java) else null
        }
    }

    /**
     * Example: with the list ["A"], "A" gives true and "B" gives false. A null type gives false,
     * and so does a model built through the primary constructor, whose list is null, because of
     * the == true check.
     */
    fun isIndividualDesignSupportedForProductType(productType: String?): Boolean {
        if (productType == null) return false
        return individualCardDesignProductTypes?.contains(productType) == true
    }

    /**
     * Returns the magnitConfig property. The property's JVM getter is getMagnitConfig, so this
     * function name does not clash with it.
     */
    fun magnitConfig(): MagnitConfigModel? = magnitConfig
}
