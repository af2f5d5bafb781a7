// Stand-in for Yandex MapKit's map view (com.yandex.mapkit.mapview.MapView): a plain FrameLayout
// holding the map model; nothing is drawn.
package com.yandex.mapkit.mapview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapWindow

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val map = Map()
    val mapWindow = MapWindow(map)

    fun onStart() = Unit

    fun onStop() = Unit
}
