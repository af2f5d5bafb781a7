/*
 * Details state that holds two route URIs built from the same coordinates.
 */
package ru.ralveno.ui.poi.details

import android.net.Uri

data class OpenRouteInYandexMap(
    val yandexAppMapRouteUri: Uri,
    val yandexWebMapRouteUri: Uri
) : POIDetailsViewState()
