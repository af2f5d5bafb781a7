package ru.ralveno.ui.poi.subway

import ru.ralveno.data.model.subway.PoiSubwayItem
import ru.ralveno.ui.poi.viewholders.POIViewHolder

/**
 * Класс, помечающий собой сигнальное событие от [POISubwayViewModel]
 */

sealed class POISubwayViewState

/**
 * Событие, инициирующее открытие календаря выбора станции или города. Содержит:
 * @property pickerType тип календаря. 0 - города, 1 - станции
 * @property poiSubwayItems Список строк для выбора. По нему в самом календаре будет построен список для выбора
 * @property buttonDoneAction Колбек, вызываемый календарем после выбора элемента списка
 */
data class OpenPicker(val pickerType: Int,
                      val poiSubwayItems: List<PoiSubwayItem>,
                      val buttonDoneAction: (PoiSubwayItem) -> Unit
): POISubwayViewState()

/**
 * Событие открытия страницы с детальной инфой о точке.
 * @property pointId - идентификатор точки
 */
data class OpenPointDetailedInfo(val pointId: String): POISubwayViewState()

/**
 * Событие, устанавливающее название выбранной станции метро или округа. Содержит параметр station - текстовая надпись
 * в кнопке вызова календаря выбора.
 */
data class SetStation(val station: String) : POISubwayViewState()
/**
 * Sets the label of the city picker button. Sent after the cities load and after each city choice,
 * while a city change also sends SetStation("") to clear the station label.
 */
data class SetCity(val city: String) : POISubwayViewState()

/**
 * Событие обновления списка отделений связи
 */
data class UpdatePointList(val points: List<POIViewHolder.POIItem>): POISubwayViewState()

/**
 * Список точек рядом со станцией не получен
 */
object FailedLoadPoints: POISubwayViewState()
