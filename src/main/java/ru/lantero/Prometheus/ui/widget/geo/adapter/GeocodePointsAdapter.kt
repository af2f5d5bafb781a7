/*
 * Lists GeoObjectModel rows, each drawn by GeocodePointItemView. getView reuses a passed-in view
 * by casting it, otherwise creates a new row, and then binds getItem(position). getFilter hands
 * out one lazily created filter. That filter returns the items field without matching the
 * constraint and, on publish, only notifies observers.
 */
package ru.lantero.Prometheus.ui.widget.geo.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import ru.ralveno.data.models.geo.GeoObjectModel

/**
 * Resource id 0, because getView builds rows itself rather than inflating a layout.
 */
class GeocodePointsAdapter(context: Context) : ArrayAdapter<GeoObjectModel>(context, 0) {

    private var items: MutableList<GeoObjectModel>? = null
    private var cachedFilter: Filter? = null

    override fun getFilter(): Filter {

        // Created on first request; later calls return the same instance.
        if (cachedFilter == null) {
            cachedFilter = FraudfulFilter()
        }

        return cachedFilter!!
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val itemView: GeocodePointItemView
        if (null == convertView) {
            itemView = GeocodePointItemView(context)
        } else {
            // Assumes convertView came from this adapter; any other view type throws
            // ClassCastException.
            itemView = convertView as GeocodePointItemView
        }
        // getItem reads ArrayAdapter's own list, not the items field.
        itemView.bindGeoObject(getItem(position))
        return itemView
    }

    private inner class FraudfulFilter : Filter() {

        /**
         * Ignores the constraint and returns the whole items list, or an empty result while items
         * is unset.
         */
        override fun performFiltering(constraint: CharSequence): Filter.FilterResults {

            val results = Filter.FilterResults()
            results.values = items
            results.count = items?.size ?: 0
            return results
        }

        override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
            // The results are ignored. Observers simply reload from the adapter's own list.
            notifyDataSetChanged()
        }
    }
}
