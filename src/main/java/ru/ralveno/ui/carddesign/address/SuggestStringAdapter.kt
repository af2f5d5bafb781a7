/*
 * Adapts AddressModel suggestions into SuggestItemView rows, reusing a recycled row when one is
 * given and binding the item at each position.
 */
package ru.ralveno.ui.carddesign.address

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel

class SuggestStringAdapter protected constructor(context: Context) : ArrayAdapter<AddressModel>(context, 0) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val suggestViewItem: SuggestItemView
        if (convertView == null) {
            suggestViewItem = SuggestItemView.create(context)
        } else {
            // Assumes every recycled view came from this adapter; any other view type fails this
            // cast.
            suggestViewItem = convertView as SuggestItemView
        }

        suggestViewItem.setAddress(getItem(position))

        return suggestViewItem
    }
}
