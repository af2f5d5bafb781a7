/*
 * Holds one shopper card's product id, name, image names and URL, and can build a fixed built-in
 * card.
 */
package ru.ralveno.data.models.shopperCards

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
class ShopperModel(

        var productId: String?,

        var name: String?,

        var imageName: String?,

        var backgroundImageName: String?,

        var productUrl: String?

) : BaseModel() {

    companion object {

        /**
         * Builds a new card each call with id "shopper" and no images or URL.
         */
        @JvmStatic
        fun staticModel() = ShopperModel("shopper", "Мои интернет-покупки", null, null, null)

    }

}
