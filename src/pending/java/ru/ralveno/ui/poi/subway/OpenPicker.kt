/*
 * Subway state opening a picker of items with a done callback.
 */
package ru.ralveno.ui.poi.subway

data class OpenPicker<T>(
        val pickerType: Int,
        val poiSubwayItems: List<T>,
        val buttonDoneAction: (String) -> Unit
) : POISubwayViewState()
