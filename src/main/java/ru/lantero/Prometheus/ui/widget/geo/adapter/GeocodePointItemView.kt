/*
 * Renders one row showing a geo object's full name, with the icon always hidden. The row is built
 * in code: the binding is inflated into this LinearLayout, and init sets the background colour and
 * horizontal orientation.
 */
package ru.lantero.Prometheus.ui.widget.geo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ru.lantero.Prometheus.databinding.MakLayoutGeocodeItemViewBinding
import ru.ralveno.data.models.geo.GeoObjectModel

class GeocodePointItemView(context: Context) : LinearLayout(context) {

    /**
     * Passing this as parent attaches the inflated views to this layout.
     */
    private val binding = MakLayoutGeocodeItemViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        setupView()
    }

    fun setupView() {
        setBackgroundColor(resources.getColor(2131100641))
        orientation = HORIZONTAL
    }

    fun bindGeoObject(geoObjectModel: GeoObjectModel?) {
        // A null model throws NullPointerException here, so callers must pass a non-null item.
        binding.label.text = geoObjectModel!!.fullName
        binding.icon.visibility = View.GONE
    }
}
