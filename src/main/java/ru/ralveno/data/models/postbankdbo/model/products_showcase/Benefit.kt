/*
 * Benefit entry with labels, wallets, image name and tooltip, plus a UI expansion flag.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Defaults apply only to Kotlin constructor calls, because Gson leaves absent fields null.
 */
@Parcelize
data class Benefit(
    @SerializedName("label") val label: String,
    @SerializedName("subLabel") val subLabel: String? = "",
    @SerializedName("availableWallets") val availableWallets: List<String>? = null,
    @SerializedName("imageName") val imageName: String,
    @SerializedName("tooltip") val tooltip: Tooltip? = null,
) : Parcelable, Serializable {

    /**
     * Body property, so it is left out of equals, hashCode, copy and parcelling, and it reads true
     * again after unparcelling.
     */
    var collapsed: Boolean = true

}
