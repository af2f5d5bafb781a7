/*
 * Immutable POI type entry holding its id, display title and parent type id.
 */
package ru.ralveno.data.model.poi

data class PoiTypeData(val poiId: String, val poiTitle: String, val poiSuperType: String)
