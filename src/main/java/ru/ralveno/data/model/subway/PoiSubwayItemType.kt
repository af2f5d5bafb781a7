/*
 * Tells city entries apart from station entries in subway POI data.
 */
package ru.ralveno.data.model.subway

enum class PoiSubwayItemType {
    CITY,
    STATION
}
