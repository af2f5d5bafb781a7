/*
 * Pairs a CarouselType with its list of CarouselItem icon-and-color entries.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation

data class CarouselModel(
    val type: CarouselType,
    val items: List<CarouselItem>
)
