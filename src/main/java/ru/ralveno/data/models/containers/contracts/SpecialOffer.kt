/*
 * Holds an offer's link, image, name, price and product id, each nullable.
 */
package ru.ralveno.data.models.containers.contracts

data class SpecialOffer(
        val directUrl: String?,
        val imageUrl: String?,
        val name: String?,
        val price: Double?,
        val productId: String?
)
