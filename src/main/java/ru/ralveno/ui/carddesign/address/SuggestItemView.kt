/*
 * Shows one suggested address as a row. Construction inflates the item layout straight into this
 * LinearLayout, caches its text view and sets horizontal orientation; setAddress then fills the
 * text, and create builds rows for SuggestStringAdapter.
 */
package ru.ralveno.ui.carddesign.address

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import ru.lantero.Prometheus.databinding.ItemSuggestViewBinding
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel

class SuggestItemView constructor(
        context: Context
) : LinearLayout(context) {

    private var addressText: TextView? = null

    private val binding = ItemSuggestViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        bindViews()
        orientation = HORIZONTAL
    }

    private fun bindViews() {
        addressText = binding.text
    }

    fun setAddress(cardAddress: AddressModel?) {
        // A null model or address value sets null text, clearing the row.
        addressText?.text = cardAddress?.addressValue
    }

    companion object {

        fun create(context: Context) = SuggestItemView(context)
    }
}
