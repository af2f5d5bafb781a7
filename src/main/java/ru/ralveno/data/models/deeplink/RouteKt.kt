/*
 * Converts products_showcase parameters into Route.Parameter values, copying name and value.
 */
@file:JvmName("RouteKt")

package ru.ralveno.data.models.deeplink

import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter

fun List<Parameter>.toRouteParameters(): List<Route.Parameter> = map {
    Route.Parameter(
        name = it.name,
        value = it.value
    )
}
