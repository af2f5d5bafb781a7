/*
 * Shows a cinema price range as one string built from two amounts.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCultureCardCinemaBinding
import ru.ralveno.utils.MoneyUtils

class CultureCardCinemaViewHolder(
        private val binding: ItemCultureCardCinemaBinding
): RecyclerView.ViewHolder(binding.root) {
    
    fun bindPriceRange(
            moneyFrom: Long,
            moneyTo: Long
    ) {
        // The lower bound is built plain without a currency code, while the upper bound gets
        // "RUR". Only the upper amount is formatted with a currency code before both are put into
        // the string resource.
        val from = MoneyUtils.MoneyStringBuilder()
                .setAmountFromMinor(moneyFrom)
                .setBoldInteger(false)
                .buildPlain()
        
        val to = MoneyUtils.MoneyStringBuilder()
                .setAmountFromMinor(moneyTo)
                .setCurrencyCode("RUR")
                .setBoldInteger(false)
                .build()
        
        binding.subtitleText.text = binding.root.context.getString(R.string.culture_card_cinema_price_range, from.toString(), to.toString())
    }
}
