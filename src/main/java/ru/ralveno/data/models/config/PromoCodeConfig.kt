/*
 * Gson-read config listing product codes, each paired with a show flag; both classes are
 * Parcelable and Serializable.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class PromoCodeConfig(
    @SerializedName("products") val products: List<Product>
) : Parcelable, Serializable {

    /**
     * One entry: JSON "product" maps to productCode and "show" maps to isShow.
     */
    @Parcelize
    data class Product(
        @SerializedName("product") val productCode: String,
        @SerializedName("show") val isShow: Boolean
    ) : Parcelable, Serializable

}
